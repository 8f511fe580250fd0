#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin copied
# every AAR (direct and transitive) to target/aar/{main,test}. It
#   1. unzips each AAR (classes.jar, libs/*.jar, res/, AndroidManifest.xml) to target/aar/x/,
#   2. rewrites the AARs' res/ so aapt 1 takes them (build/AarResFix.java),
#   3. puts the AARs' classes on the class path by unzipping them into target/classes
#      (main AARs) and target/test-classes (test-only AARs such as androidx.test:monitor),
#   4. runs Debian's aapt (1) over src/main/res + every AAR's res/: R.java for the app package
#      and, via --extra-packages, for each AAR package; and the linked resources apk,
#   5. writes com/android/tools/test_config.properties so Robolectric finds manifest + apk.
# Usage: android-prep.sh BASEDIR TARGETDIR
set -euo pipefail
BASEDIR=${1:?basedir}
TARGET=${2:?target dir}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
X=$TARGET/aar/x           # exploded AARs
GEN=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_
mkdir -p "$X" "$GEN" "$TARGET/classes" "$TARGET/test-classes"
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

# Robolectric reads this from the test class path (the Android Gradle plugin would write it)
write_test_config() {
  mkdir -p "$TARGET/test-classes/com/android/tools"
  cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_resources=$BASEDIR/src/main/res
android_merged_assets=$BASEDIR/src/main/assets
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF
}

# BuildConfig of each of the app's module packages that the code reads (what the Android Gradle plugin
# generates from the build type and flavor: release, googlePlay, mobile)
write_build_config() {
  local p
  for p in com.diy.watcher app app.core.application app.common.config app.main.core app.platform.client; do
    mkdir -p "$GEN/${p//.//}"
    cat > "$GEN/${p//.//}/BuildConfig.java" <<EOF
package $p;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "3.0.19";
  public static final boolean amazonOS = false;
  public static final boolean mobileFormFactor = true;
  public static final boolean isMobileDevice = true;
}
EOF
  done
}

FRESH_RES=(); FRESH_DIRS=()
explode() { # $1 = main|test
  local aar name d
  for aar in "$TARGET/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); d=$X/$1/$name
    if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'assets/*' -d "$d" 2>/dev/null || true
      if [ -d "$d/res" ]; then FRESH_RES+=("$d/res"); fi
      FRESH_DIRS+=("$d")
    fi
  done
}
classes_into() { # $1 = main|test  $2 = class output dir
  local aar name d stamp j
  for aar in "$TARGET/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); d=$X/$1/$name; stamp=$2/.aar-classes/$name
    if [ ! -f "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        # keep META-INF/*.kotlin_module: kotlinc needs them for top-level functions (core-ktx...)
        if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
      done
      mkdir -p "$2/.aar-classes"; touch "$stamp"
    fi
  done
}
explode main
explode test

# aapt 1 is Android 10's and links against API 29's framework-res.apk: rewrite the freshly
# exploded AAR res/ dirs so it accepts them (AarResFix.java says what it changes)
if [ ${#FRESH_RES[@]} -gt 0 ] && [ -z "${NO_PATCH:-}" ]; then
  FW_ATTRS=$TARGET/aar/framework-attrs.txt
  "$AAPT" dump resources "$FRAMEWORK_RES" | grep -oE 'spec resource 0x0101[0-9a-f]{4} android:attr/[A-Za-z0-9_]+' \
    | sed 's#.*android:attr/##' | sort -u > "$FW_ATTRS"
  java "$BASEDIR/build/AarResFix.java" --framework-attrs="$FW_ATTRS" "${FRESH_RES[@]}"
fi
for d in ${FRESH_DIRS[@]+"${FRESH_DIRS[@]}"}; do touch "$d/.done"; done   # only once patched

classes_into main "$TARGET/classes"
classes_into test "$TARGET/test-classes"

# skip aapt when R.java and the apk are newer than every input
if [ -f "$APK" ] && [ -d "$GEN/${APP_PACKAGE//.//}" ] && [ ${#FRESH_DIRS[@]} -eq 0 ] \
   && [ -z "$(find "$BASEDIR/src/main/res" "$MANIFEST" -newer "$APK" -print -quit)" ]; then
  echo "android-prep: resources up to date"; write_test_config; write_build_config; exit 0
fi

RES_ARGS=(-S "$BASEDIR/src/main/res")   # first -S wins: app res over library res
PKGS=()
for d in "$X"/main/*; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  RES_ARGS+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
# the app's own module packages, and the stand-in SDKs' (stubs/), whose code reads an R of its own package
# (one link: same values as com.diy.watcher.R)
PKGS+=(app.luna app.player app.core app.core.player app.databinding2 app.defaults app.resources app.sdk.core
       app.client.luna com.veltavo.tve com.veltavo.luna com.veltavo.player com.veltavo.videoplayer com.veltavo.ads.ssai
       media.player.adtech.overlays com.blueshift)
EXTRA=$(IFS=:; echo "${PKGS[*]}")

rm -rf "$GEN"; mkdir -p "$GEN"
# aapt 1 rejects '-' in <action> names ("invalid character"): it links a copy with '_' there
# (Robolectric reads the manifest itself, from the test config below)
AAPT_MANIFEST=$TARGET/aapt-manifest/AndroidManifest.xml; mkdir -p "$TARGET/aapt-manifest"
sed -E ':a; s/(<action android:name="[^"]*)-/\1_/; ta' "$MANIFEST" > "$AAPT_MANIFEST"
"$AAPT" package -f -m \
  -M "$AAPT_MANIFEST" \
  "${RES_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  --auto-add-overlay \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  --output-text-symbols "$TARGET" \
  -F "$APK"

write_test_config
write_build_config
echo "android-prep: ${#PKGS[@]} AAR res dirs; R for $APP_PACKAGE + $EXTRA"
