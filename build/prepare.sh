#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks the AARs, jetifies the three support-library AARs,
# puts every classes.jar on the class path (target/classes, or target/test-classes for androidx.test), makes
# aapt 1 accept the libraries' res, and runs one aapt call that generates R for the app and every library.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
if [ ! -f $T/classes/.aar-done ]; then
    rm -rf $T/aar && mkdir -p $T/aar $T/classes $T/test-classes
    jet=()
    for f in $T/support-aars/*.aar; do jet+=("$f" "$T/aars/jetified.$(basename "$f")"); done
    java -cp "$T/jetify/*" build/Jetify.java "${jet[@]}"
    for f in $T/aars/*.aar; do
        d=$T/aar/$(basename "$f" .aar)
        af=$(realpath "$f")
        mkdir -p "$d" && (cd "$d" && jar xf "$af")
        out=$T/classes
        case "$f" in *androidx.test*) out=$T/test-classes;; esac
        if [ -f "$d/classes.jar" ]; then cj=$(realpath "$d/classes.jar"); (cd $out && jar xf "$cj"); fi
        rm -rf $out/META-INF
        if [ -d "$d/res" ]; then
            find "$d/res" -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
            find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
        fi
    done
    touch $T/classes/.aar-done
fi
res=() pkgs=()
for d in $T/aar/*/; do
    case "$d" in *androidx.test*) continue;; esac
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
done
mkdir -p $T/generated-sources/r
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res \
    "${res[@]}" "${assets[@]}" -I $FW -F $T/resources.ap_ \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
