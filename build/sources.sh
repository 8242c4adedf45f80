#!/usr/bin/env bash
# Copies src/main/java to <build dir>/built-src, less the folders and files named in the other
# arguments (the pom's not.built and never.built lists), so that javac and kotlinc see only what is
# built. A folder in the list goes with all below it; an entry "!folder" brings back that folder's
# own files (a part of a listed folder that is built already).
set -e
out=$1/built-src
shift
rm -rf "$out"
mkdir -p "$(dirname "$out")"
cp -r src/main/java "$out"
for p in $*; do
  case "$p" in
    !*) ;;
    *) rm -rf "$out/$p" ;;
  esac
done
for p in $*; do
  case "$p" in
    !*) q=${p#!}; mkdir -p "$out/$q"; find "src/main/java/$q" -maxdepth 1 -type f -exec cp {} "$out/$q/" \; ;;
  esac
done
