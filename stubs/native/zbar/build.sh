#!/usr/bin/env bash
# Builds the host stand-ins for ZBar's native libraries into target/native:
#   libzbarjni.so  the ZBar Java binding's JNI methods over Debian's libzbar (apt: libzbar-dev, gcc)
#   libiconv.so    an empty library (iconv lives in glibc), loaded by name by the ZBar decoders
# Usage: bash stubs/native/zbar/build.sh [output dir]   (run with -Djava.library.path=<output dir>)
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
out="${1:-$here/../../../target/native}"
mkdir -p "$out"
java_home="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
cc="${CC:-gcc}"
"$cc" -shared -fPIC -O2 -Wall -I"$java_home/include" -I"$java_home/include/linux" \
  "$here/zbarjni.c" -o "$out/libzbarjni.so" -lzbar
"$cc" -shared -fPIC -O2 "$here/iconv.c" -o "$out/libiconv.so"
