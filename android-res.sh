#!/bin/bash
# Unpacks the AARs that Maven copied into $1/aar: their classes go beside the app's (androidx.test's
# beside the tests'); gathers the assets into $1/assets; aapt compiles the app's res/, the stand-ins'
# stubs/res/ and every AAR's res/ into $1/resources.ap_ and the R classes under $1/generated-sources/r.
set -e
t=$(realpath -m "${1:-target}")
for aar in "$t"/aar/*.aar; do
  d=${aar%.aar}
  [ -d "$d" ] || { mkdir -p "$d"; (cd "$d" && jar xf "../$(basename "$aar")"); }
  case $(basename "$d") in androidx.test*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  mkdir -p "$out"; [ -f "$d/classes.jar" ] && (cd "$out" && jar xf "$d/classes.jar")
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$out" && jar xf "$j"); done
done
res=(-S src/main/res)
[ -d stubs/res ] && res+=(-S stubs/res)
# assets: the app's own, and the address data that AddressPickerView reads, from its npm package
mkdir -p "$t/assets" "$t/npm"; [ -d src/main/assets ] && cp -r src/main/assets/. "$t/assets/"
[ -f "$t/npm/package/data.json" ] || (cd "$t/npm" && npm pack -q china-area-data@5.0.1 >/dev/null && tar xzf china-area-data-5.0.1.tgz)
cp "$t/npm/package/data.json" "$t/assets/address.json"
pk=(com.yuyh.library.imgsel)
for d in "$t"/aar/*/; do
  case $(basename "$d") in androidx.test*) continue ;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pk+=("$p")
done
mkdir -p "$t"/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t"/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pk[*]}")" -A "$t/assets" -F "$t"/resources.ap_
