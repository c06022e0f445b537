#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run in generate-sources:
#  1. the classes of every unpacked .aar into target/classes (test .aars into target/test-libs);
#  2. aapt: R.java for the app and every library with resources, and the binary resource
#     package (target/resources.ap_) that Robolectric reads;
#  3. the stand-in native library "Jinfanyici" (stubs/native) for the host machine.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$T/classes" "$T/test-libs" "$T/generated-sources/r" "$T/merged-assets" "$T/native"

# Maven copies the .aar files (it has no unpacker for them); each is unpacked into its own folder.
for kind in aars test-aars; do
    rm -rf "$T/$kind" && mkdir -p "$T/$kind"
    for aar in "$T/${kind%s}-files"/*.aar; do
        [ -f "$aar" ] && unzip -qo "$aar" -d "$T/$kind/$(basename "$aar" .aar)"
    done
done

for jar in $T/aars/*/classes.jar $T/aars/*/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*'
done
for jar in $T/test-aars/*/classes.jar $T/test-aars/*/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/test-libs" -x 'META-INF/*'
done

# Library resources and their packages (only libraries that bring a res/ folder need an R).
res_args=(-S src/main/res)
packages="cn.valleria.discovery.dictionaries:cn.valleria.kkcore:com.qq.e"
for dir in $T/aars/*/; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        packages="$packages:$pkg"
    fi
done

rm -rf "$T/merged-assets" && mkdir -p "$T/merged-assets"
for dir in $T/aars/*/assets; do
    [ -d "$dir" ] && cp -r "$dir/." "$T/merged-assets/"
done
cp -r src/main/assets/. "$T/merged-assets/"

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -A "$T/merged-assets" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
    --extra-packages "$packages"

JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$T/native/libJinfanyici.so" stubs/native/jinfanyici.c
