#!/bin/sh
# Builds the JNI stand-in for LuaJavaLib (see luajava.c) into target/native/libLuaJavaLib.so.
# Needs gcc, pkg-config, Debian's liblua5.3-dev and zlib1g-dev, and a JDK (JAVA_HOME, or the JDK
# of the javac on the PATH). Works on x86_64 and arm64 alike.
set -e
cd "$(dirname "$0")/../../.."
if [ -z "$JAVA_HOME" ]; then
    JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
out=target/native
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -Wextra -Wno-unused-parameter -Wno-format-truncation \
    -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    $(pkg-config --cflags lua5.3) \
    -o "$out/libLuaJavaLib.so" stubs/native/lua/luajava.c \
    $(pkg-config --libs lua5.3) -lz -lpthread -Wl,--no-undefined
echo "built $out/libLuaJavaLib.so"
