#!/bin/sh
# Run by Maven (generate-sources) after maven-dependency-plugin copied every AAR to target/aar/.
# Unpacks each AAR, puts its classes.jar into target/classes (so it is on every class path),
# links src/main/res with every AAR's res/ and src/main/assets against the API 29 framework into
# target/app.apk, writes R.java for the app and for each AAR's package into target/r, and makes
# target/test.apk, the same with src/test/assets added, for Robolectric.
set -e
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p target/classes target/r target/ids/values
S= ; P=
for a in target/aar/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d target/classes -x 'META-INF/*'; done
  [ -d $d/res ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
# aapt2-isms aapt (v1) rejects: <id name=../>, format= on android: attrs, N% dimens, <macro> (inlined here)
{ cat <<'SED'
s/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g
s/<attr format="[^"]*" name="android:/<attr name="android:/g
SED
} > target/fix.sed
find target/aar/*/res -name '*.xml' -exec sed -i -f target/fix.sed -f target/fix.sed {} +
# aapt (v1) wants an id declared before a layout names it: declare every id the AARs use
{ echo '<resources>'; grep -rhoE '@\+?id/[A-Za-z0-9_]+' target/aar/*/res | sed 's/.*id\///' | sort -u |
  sed 's/.*/<item type="id" name="&"\/>/'; echo '</resources>'; } > target/ids/values/ids.xml
A= ; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -S target/ids $A \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}" -J target/r -F target/app.apk
cp target/app.apk target/test.apk
if [ -d src/test/assets ]; then
  cd src/test; F=$(find assets -type f)
  aapt remove ../../target/test.apk $F >/dev/null || true  # where the app has the same file, the tests' own one is used
  aapt add ../../target/test.apk $F >/dev/null; cd ../..
fi
