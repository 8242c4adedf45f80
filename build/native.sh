#!/usr/bin/env bash
# Builds the native stand-ins of stubs/native into <build dir>/native (the tests' java.library.path):
# logDecode from logDecode.c, and msaoaidsec, marsxlog, c++_shared from the empty empty.c.
# Needs gcc and the JDK's JNI headers; without gcc it only warns (the t_godeye and t_log runs need them).
set -e
out=${1:-target}/native
mkdir -p "$out"
if ! command -v gcc >/dev/null; then
  echo "build/native.sh: no gcc, native stand-ins not built" >&2
  exit 0
fi
jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
inc=(-I "$jh/include" -I "$jh/include/linux")
gcc -shared -fPIC "${inc[@]}" -o "$out/liblogDecode.so" stubs/native/logDecode.c
for lib in msaoaidsec marsxlog c++_shared; do
  gcc -shared -fPIC -o "$out/lib$lib.so" stubs/native/empty.c
done
