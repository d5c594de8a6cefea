#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that maven-dependency-plugin copied into target/aar,
# makes R (for the app, every AAR package and com.example.wm_framework) and target/resources.ap_ with
# Debian's aapt, and jars the AAR classes for the compiler (target/aar-classes.jar) and the tests
# (target/aar-test-classes.jar: the androidx.test AARs Robolectric brings).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }

main_aars=() test_aars=()
while IFS= read -r aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"; }
  case "$aar" in $T/aar/androidx/*) test_aars+=("$dir") ;; *) main_aars+=("$dir") ;; esac
done < <(find $T/aar -name '*.aar' | sort)

res_args=() pkgs=(com.example.wm_framework)
rm -rf $T/assets && mkdir -p $T/assets
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
for d in "${main_aars[@]}"; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -rn "$d/assets/." $T/assets/
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")

rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" -A $T/assets \
  --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_


jar_of() { # jar_of OUT DIR...: one jar of every classes.jar and libs/*.jar in the given AAR folders
  local out=$1; shift
  local tmp=$T/aar-jar-tmp
  rm -rf "$tmp" && mkdir -p "$tmp"
  for d in "$@"; do
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && { (cd "$tmp" && unzip -q -o "$OLDPWD/$j" -x 'META-INF/*') || [ $? = 11 ]; }  # 11: nothing but META-INF
    done
  done
  rm -f "$out"
  (cd "$tmp" && jar cf "$OLDPWD/$out" .)
  rm -rf "$tmp"
}
# The jars are made again only when an AAR is newer than them.
if [ -z "$(find $T/aar -name '*.aar' -newer $T/aar-test-classes.jar 2>/dev/null)" ] && [ -f $T/aar-test-classes.jar ]; then exit 0; fi
jar_of $T/aar-classes.jar "${main_aars[@]}"
jar_of $T/aar-test-classes.jar "${test_aars[@]}"
