#!/bin/bash
# Unpacks the AARs that build/copy-dependencies left in target/aars, makes R for the app and each
# library with Debian's aapt, tells Robolectric where the merged resources are, and makes the
# stand-in servers' certificate (argument 1) once.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-res && mkdir -p $T/aar-res $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=() pkgs=()
for scope in main test; do
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    for aar in $T/aars/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=$T/aar-res/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/*'
        done
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
EOF
test -f "$1" || keytool -genkeypair -keystore "$1" -storetype PKCS12 -storepass stubpass \
    -alias stubs -keyalg RSA -validity 3650 -dname CN=stubs \
    -ext SAN=dns:config.example,dns:app-backend.example,dns:media.example,dns:localhost
