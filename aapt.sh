#!/usr/bin/env bash
# Builds R and the resource apk with Debian's aapt (v1), and puts the AARs' classes on the class paths.
# Called by Maven (exec-maven-plugin) in generate-sources, after the AARs were copied to target/aar.
set -euo pipefail
cd "$(dirname "$0")"
root=$(pwd)
t=$root/target
rm -rf "$t/aar/x"
mkdir -p "$t/aar/x/main" "$t/aar/x/test" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

# unzip each AAR into its own folder; its classes.jar and libs/*.jar go to the given classes folder
unpack() { # kind classes-dir
    for aar in $(find "$t/aar/$1" -name '*.aar' | sort); do
        d=$t/aar/x/$1/$(basename "$aar" .aar)
        mkdir -p "$d"
        (cd "$d" && jar xf "$aar")
        for j in "$d/classes.jar" "$d"/libs/*.jar; do
            [ -f "$j" ] && (cd "$2" && jar xf "$j")
        done
    done
    rm -rf "$2/META-INF"
}
unpack main "$t/classes"
unpack test "$t/test-classes"

# five rewrites that let aapt v1 read resources built for aapt2
res=() pkgs=()
for d in "$t"/aar/x/main/*; do
    pkgs+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")")
    [ -d "$d/res" ] || continue
    rm -rf "$d"/res/*-v3[0-9]
    find "$d/res" -path '*values*' -name '*.xml' -exec perl -0pi -e '
        s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;
        s/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;' {} +
    find "$d/res" -name '*.xml' ! -path '*values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    res+=(-S "$d/res")
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

# where Robolectric finds the app
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.bravitix.eparitta
PROPS
