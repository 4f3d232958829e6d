#!/bin/bash
# Generate R.java for the app package(s) and every AAR package, and a resources APK for Robolectric.
# usage: aapt.sh <aars-dir> <manifest> <res-dir> <out-dir> <framework-res.apk>
# (Debian: apt-get install aapt android-framework-res; the framework is API 29)
# AAPT_EXTRA_PACKAGES (colon-separated) names further packages to write R for.
set -euo pipefail
AARS=$1; MANIFEST=$2; RES=$3; OUT=$4; FRAMEWORK=$5; EXTRA=${AAPT_EXTRA_PACKAGES:-}
mkdir -p "$OUT/r" "$OUT/test-config/com/android/tools"
SARGS=(); PKGS="$EXTRA"
# aapt (v1) does not read some aapt2-era syntax found in newer AARs: copy each AAR res dir and rewrite it
NORM="$OUT/aar-res"; rm -rf "$NORM"; mkdir -p "$NORM"
for d in "$AARS"/*/; do
  if [ -d "$d/res" ]; then
    n=$(basename "$d"); cp -r "$d/res" "$NORM/$n"
    SARGS+=(-S "$NORM/$n")
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # an AAR's R class is only needed when it has resources (R.txt not empty)
    if [ -n "$p" ] && [ -s "$d/R.txt" ]; then PKGS="$PKGS${PKGS:+:}$p"; fi
  fi
done
python3 "$(dirname "$0")/aar_res.py" "$NORM"/*
ASSETS=(); [ -d "$(dirname "$RES")/assets" ] && ASSETS=(-A "$(dirname "$RES")/assets")
run_aapt() {
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$MANIFEST" -S "$RES" "${SARGS[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" \
    -J "$OUT/r" --extra-packages "$PKGS" -F "$OUT/resources.ap_" 2> "$OUT/aapt.err"
}
# The Debian framework-res.apk is API 29: attributes like android:lStar (API 31) are unknown.
# Drop such <attr name="android:X"/> from declare-styleables, retry, and later alias the R field
# Styleable_android_X to Styleable_X (the library's own attr of that name) where one exists.
MISSING=()
for try in 1 2 3 4 5 6; do
  if run_aapt; then break; fi
  mapfile -t new < <(grep -oE 'unable to find attribute android:[A-Za-z0-9_]+' "$OUT/aapt.err" | sed 's/.*android://' | sort -u)
  if [ ${#new[@]} -eq 0 ]; then cat "$OUT/aapt.err" >&2; exit 1; fi
  for a in "${new[@]}"; do
    MISSING+=("$a")
    grep -rl "name=\"android:$a\"" "$NORM" --include=*.xml | xargs -r sed -i -E "s#<attr name=\"android:$a\"\s*/>##g"
  done
done
[ -f "$OUT/resources.ap_" ] || { cat "$OUT/aapt.err" >&2; exit 1; }
for a in "${MISSING[@]}"; do
  find "$OUT/r" -name R.java -exec perl -0pi -e \
    's/(public static (?:final )?int (\w+)_'"$a"'\s*=\s*(\d+);)/$1\n        public static final int $2_android_'"$a"' = $3;/g' {} +
done
[ ${#MISSING[@]} -gt 0 ] && echo "aapt: framework lacks android:${MISSING[*]} (styleable fields aliased)"
cat > "$OUT/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$(readlink -f "$MANIFEST")
PROPS
echo "aapt: $(find "$OUT/r" -name R.java | wc -l) R.java files, ${#SARGS[@]} res args"
