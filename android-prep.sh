#!/usr/bin/env bash
# The Android steps Maven cannot do itself. Run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin has copied the AARs into target/aars/main (compile/runtime scope) and
# target/aars/test (test scope).
#  1. unzips each AAR; puts its classes.jar (and libs/*.jar) on the class path by unzipping them
#     into target/classes (test AARs: target/test-classes), which Maven puts on both class paths
#  2. links src/main/res + every AAR's res/ with Debian's aapt (v1) against framework-res (API 29)
#     into target/aapt/resources.ap_ (with src/main/assets), read by Robolectric through
#     src/test/resources/com/android/tools/test_config.properties
#  3. writes the app's R.java, and a small R for every AAR package and for the packages the
#     code imports R from (unnamed, com.solvelin.personalcenter)
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "android-prep: installing aapt and android-framework-res" >&2
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
T=target
res=(-S src/main/res); pkgs=()

prep_aars() {   # $1: folder of .aar files, $2: class output folder
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="${f%.aar}"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; unzip -qo "$f" -d "$d"
      # AAR res/ is written for aapt2; rewrite what aapt v1 rejects:
      #   <id name="x"/>                         -> <item type="id" name="x"/>
      #   <attr format="..." name="android:x"/>  -> <attr name="android:x"/>  (framework attr re-declared)
      #   "@id/x" in layouts naming an id before its "@+id/x"  -> "@+id/x"
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e '
          s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
          s/<attr\s+format="[^"]*"\s+name="(android:[^"]*)"/<attr name="$1"/g;
          s/<attr\s+name="(android:[^"]*)"\s+format="[^"]*"/<attr name="$1"/g;' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
      fi
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]  # 11: nothing excluded
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
}
prep_aars $T/aars/main $T/classes
pkgs+=(unnamed com.solvelin.personalcenter)   # the R classes the code imports, over the app's
prep_aars $T/aars/test $T/test-classes

# aapt v1: the first -S wins; later ones are overlays, hence --auto-add-overlay.
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r $T/aapt
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FW" "${res[@]}" "${assets[@]}" \
  -m -J $T/generated-sources/r -F $T/aapt/resources.ap_

# One full R for the app package (constant ids, as usual). Each AAR package gets a tiny R whose
# nested classes extend the app's ones: AAR code reads R fields with getstatic (library R fields are
# never constants), and the JVM resolves a static field through the superclass. This avoids
# aapt's --extra-packages, which writes the full 2.3 MB R.java once per package (65 MB here).
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
appR=$T/generated-sources/r/${app//.//}/R.java
sed -i 's/public static final class /public static class /' "$appR"
types=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$appR")
for pkg in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$pkg" = "$app" ] && continue
  f=$T/generated-sources/r/${pkg//.//}/R.java; mkdir -p "$(dirname "$f")"
  { echo "package $pkg;"; echo "public final class R {"
    for ty in $types; do echo "  public static final class $ty extends $app.R.$ty {}"; done
    echo "}"; } > "$f"
done
