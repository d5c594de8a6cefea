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
make_r() { # make_r [-S DIR]...: R for every package and resources.ap_ from src/main/res, the given folders and the AARs
  aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "$@" "${res_args[@]}" -A $T/assets \
    --extra-packages "$extra" \
    -J $T/generated-sources/r -F $T/resources.ap_
}
make_r

# Until every screen's resources are written: each R.<type>.<name> the sources name that no resource defines
# gets a plain placeholder in target/res-placeholders (an empty layout, a grey drawable, the name as text), so
# that the whole app compiles. A resource written in src/main/res takes its place at the next build.
# Remove this block when the list it prints stays empty.
P=$T/res-placeholders
rm -rf $P
defined=$(awk '/public static final class /{t=$5} /public static final int /{sub(/=.*/,"",$5); print t"."$5}' \
  $T/generated-sources/r/com/belrivo/qingmozhai/R.java | sort -u)
missing=$(grep -rhoE '(^|[^.[:alnum:]_])R\.(layout|id|string|color|drawable|mipmap|style|dimen|anim)\.[[:alnum:]_]+' src/main/java \
  | sed 's/^.*R\.//' | sort -u | comm -23 - <(echo "$defined"))
if [ -n "$missing" ]; then
  echo "android-res.sh: $(echo "$missing" | wc -l) resources not yet written, placeholders in $P" >&2
  mkdir -p $P/values $P/layout $P/drawable $P/anim
  echo '<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" />' > $P/layout/placeholder_layout.xml
  echo '<shape xmlns:android="http://schemas.android.com/apk/res/android"><solid android:color="#FF999999" /><size android:width="24dp" android:height="24dp" /></shape>' > $P/drawable/placeholder_drawable.xml
  echo '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="0" android:fromAlpha="1" android:toAlpha="1" />' > $P/anim/placeholder_anim.xml
  {
    echo '<resources>'
    echo "$missing" | while IFS=. read -r type name; do
      case $type in
        id) echo "<item type=\"id\" name=\"$name\" />" ;;
        layout) echo "<item type=\"layout\" name=\"$name\">@layout/placeholder_layout</item>" ;;
        drawable|mipmap) echo "<item type=\"$type\" name=\"$name\">@drawable/placeholder_drawable</item>" ;;
        anim) echo "<item type=\"anim\" name=\"$name\">@anim/placeholder_anim</item>" ;;
        string) echo "<string name=\"$name\">$name</string>" ;;
        color) echo "<color name=\"$name\">#FF999999</color>" ;;
        style) echo "<style name=\"$name\" />" ;;
        dimen) echo "<dimen name=\"$name\">0dp</dimen>" ;;
      esac
    done
    echo '</resources>'
  } > $P/values/placeholders.xml
  make_r -S $P
fi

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
