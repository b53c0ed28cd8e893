#!/usr/bin/env bash
# Android resources for the Maven build (run by exec-maven-plugin in generate-sources):
#  - unpacks every AAR that copy-dependencies put in target/aars/{main,test};
#  - puts their classes.jar (and libs/*.jar) into target/classes (test AARs: target/test-classes),
#    the support library's names in slidinguppanel pointed at AndroidX (build/support2androidx.py);
#  - runs Debian's aapt over src/main/res and every AAR's res/ into target/resources.ap_,
#    making R for the app's packages and each AAR's package, compiled into target/classes;
#  - writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES="jp.co.ralmetro.hmi:jp.co.ralmetro.navi:ai.pelvenia.cic.clientlib.builtins:app.ixmezo:com.example.app.common"
mkdir -p $T/aars/x $T/classes $T/test-classes/com/android/tools $T/r-src

unpack() { # $1 = aar, $2 = classes dir
  local name dir
  name=$(basename "$1" .aar); dir=$T/aars/x/$name
  if [ ! -f "$dir/.done" ] || [ "$1" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "../../../../$1")
    touch "$dir/.done"
  fi
  if [ ! -f "$dir/.classes" ] || [ ! -d "$2/META-INF" ]; then
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$2" && jar xf "../../$j")
    done
    touch "$dir/.classes"
  fi
}

RES=(-S src/main/res)
PKGS=$APP_PACKAGES
for a in $T/aars/main/*.aar; do
  unpack "$a" $T/classes
  dir=$T/aars/x/$(basename "$a" .aar)
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
done
# slidinguppanel 3.4.0 is built on the support library: its names pointed at AndroidX.
python3 build/support2androidx.py $T/classes/com/sothree
for a in $T/aars/test/*.aar; do
  [ -f "$a" ] && unpack "$a" $T/test-classes
done

ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf $T/r-src.new; mkdir -p $T/r-src.new
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" -I "$FW" \
  -J $T/r-src.new -F $T/resources.ap_ --extra-packages "$PKGS"
# compile R only when it changed
if ! diff -rq $T/r-src.new $T/r-src >/dev/null 2>&1 || [ ! -f $T/classes/com/linecorp/clovaauto/R.class ]; then
  rm -rf $T/r-src; mv $T/r-src.new $T/r-src
  find $T/r-src -name R.java > $T/r-files.txt
  javac -nowarn -source 8 -target 8 -encoding UTF-8 -d $T/classes @$T/r-files.txt 2>&1 | grep -v '^warning\|^Note' || true
else
  rm -rf $T/r-src.new
fi

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.linecorp.clovaauto
PROPS
