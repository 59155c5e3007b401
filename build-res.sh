#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (cwd = project dir), after
# maven-dependency-plugin:build-classpath listed every resolved AAR in target/aars.txt:
# unpacks the AARs (their code into target/classes), makes R.java for the app and each
# library package with Debian's aapt, the resource apk target/app.ap_, and Robolectric's
# test_config.properties.
set -euo pipefail
shopt -s nullglob
T=$PWD/target AAR=$PWD/target/aar GEN=$PWD/target/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk

rm -rf "$AAR" "$GEN"; mkdir -p "$AAR" "$T/classes" "$GEN" "$T/fw-extra/res/values" "$T/test-classes/com/android/tools"
IFS=: read -ra AARS < "$T/aars.txt" || true   # the file has no trailing newline
i=100; for a in "${AARS[@]}"; do unzip -qo "$a" -d "$AAR/$((i++))-$(basename "$a" .aar)"; done
for j in "$AAR"/*/classes.jar "$AAR"/*/libs/*.jar; do unzip -qo "$j" -d "$T/classes"; done

# aapt v1 does not know aapt2's <id name="x"/> shorthand, nor a format given again to an android: attr.
for f in "$AAR"/*/res/values*/*.xml; do
  sed -i -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$f"
done

# framework-res.apk is API 29; androidx.core needs android:lStar (API 31). zzPad keeps the attr
# table as long as framework-res's.
echo '<manifest package="android"/>' > "$T/fw-extra/AndroidManifest.xml"
cat > "$T/fw-extra/res/values/attrs.xml" <<'X'
<resources>
  <attr name="lStar" format="float"/> <public type="attr" name="lStar" id="0x01010547"/>
  <attr name="zzPad" format="float"/> <public type="attr" name="zzPad" id="0x01010606"/>
</resources>
X
aapt package -f -x -M "$T/fw-extra/AndroidManifest.xml" -S "$T/fw-extra/res" -F "$T/fw-extra.apk"

RES=() PKGS=()
for d in "$AAR"/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  [ -s "$d/R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I "$FW" -I "$T/fw-extra.apk" -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J "$GEN" -F "$T/app.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<X
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
X
