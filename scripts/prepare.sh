#!/usr/bin/env bash
# Build step run by Maven at `initialize` (see pom.xml):
#  1. takes classes.jar (and libs/*.jar) out of each AAR in target/aar into target/classes;
#  2. runs Debian's aapt over src/main/res and each AAR's res/, making R.java for the app and each
#     library package, and target/resources.ap_ that Robolectric loads;
#  3. copies src/main/java into target/src-main, less the files that pom.xml lists under
#     <not.built> and <never.built>, so that only files that compile are built.
set -euo pipefail
mkdir -p target/classes target/generated-sources/r
res=() pkgs=()
for a in target/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$a" classes.jar 'libs/*' AndroidManifest.xml 'res/*' -d "$d" 2>/dev/null || true
  pkgs+=("$(sed -n -E 's/.*package="([A-Za-z0-9_.]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d target/classes
  done
  if [ -d "$d/res" ]; then
    # aapt v1 reads <item type="id" name=…/>, not <id name=…/>
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name=#<item type="id" name=#' {} +
    res+=(-S "$d/res")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'org.talrolio.nicto' | paste -sd:)
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "$extra"
rm -rf target/src-main
cp -r src/main/java target/src-main
for f in $(sed -n '/<not.built>/,/<\/not.built>/p; /<never.built>/,/<\/never.built>/p' pom.xml | sed 's/<[^>]*>//g'); do
  rm -rf "target/src-main/$f"
done
