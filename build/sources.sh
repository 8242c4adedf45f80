#!/usr/bin/env bash
# Copies src/main/java to <build dir>/built-src, less the folders and files named in the other arguments
# (the pom's not.built and never.built lists: a folder stands for its own files, not its
# subfolders), so that javac and kotlinc see only what is built.
set -e
out=$1/built-src
shift
rm -rf "$out"
mkdir -p "$(dirname "$out")"
cp -r src/main/java "$out"
for p in "$@"; do
  for q in $p; do
    if [ -d "$out/$q" ]; then
      find "$out/$q" -maxdepth 1 -type f -delete
    else
      rm -f "$out/$q"
    fi
  done
done
