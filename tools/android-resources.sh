#!/usr/bin/env bash
# Run by the Maven build (generate-sources): puts each AAR's classes on the class path and
# packages the app's resources with the AARs' resources through Debian's aapt, for Robolectric.
#   target/aar/*.aar            the AAR dependencies (copied there by maven-dependency-plugin)
#   target/classes/             each AAR's classes.jar, unpacked
#   target/generated-sources/aapt  the libraries' R classes (the app's two R.java files are committed)
#   target/resources.ap_        the packaged resources and manifest
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar-res" "$target/generated-sources/aapt"
mkdir -p "$target/aar-res" "$target/generated-sources/aapt" "$target/classes"

res_dirs=(-S src/main/res)
packages=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-res/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" 'classes.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$target/classes"
  fi
  if [ -d "$dir/res" ]; then
    # Android 10's framework-res has no android:lStar nor fontVariationSettings: leave those lines out;
    # this aapt reads <item type="id"> where newer AARs write <id>
    { grep -rlE 'android:lStar|fontVariationSettings|<id ' "$dir/res" || true; } | xargs -r sed -i -E \
      -e '/android:lStar|fontVariationSettings/d' -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g'
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_dirs[@]}" -I "$framework" \
  --extra-packages "$extra" -J "$target/generated-sources/aapt" -F "$target/resources.ap_"
# The app's R and androidx.recyclerview's R are committed with fixed ids (res/values/public.xml pins them)
rm -f "$target/generated-sources/aapt/com/example/perfectbody/R.java" \
      "$target/generated-sources/aapt/androidx/recyclerview/R.java"
