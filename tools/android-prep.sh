#!/bin/bash
# Prepares Android inputs for a plain Maven build (run by exec-maven-plugin in generate-sources):
#  1. unzips the AARs that maven-dependency-plugin copied to target/aars/{main,test}
#     - classes.jar (+ libs/*.jar) -> target/classes (main) or target/test-classes (test),
#       so javac/kotlinc and surefire see them (Maven itself never puts an AAR on a class path)
#     - res/ + AndroidManifest.xml -> target/aar/<name>/ for aapt2
#  2. expands <macro> resources (newer than Debian's aapt2) in AAR res
#  3. builds a tiny "android" package APK with the framework attrs of API 30..35 that
#     Debian's framework-res.apk (API 29) lacks (android:lStar etc.), at their real IDs
#  4. aapt2 compile (AAR res, cached) + aapt2 link -> R.java for the app and every AAR
#     package with resources, and target/resources.ap_ for Robolectric's binary mode
#  5. writes com/android/tools/test_config.properties onto the test class path
#  6. mirrors src/main/java and stubs/ into target/joined-sources (symlinks), less the files the pom leaves out
set -euo pipefail
BASEDIR=$(cd "${1:?basedir}" && pwd)
APP_EXTRA_PKGS=${2:-}     # colon-separated packages that also get a full copy of the app R (code of former library modules)
LEFT_OUT=${3:-}           # whitespace-separated paths (from the repo root) that do not compile yet
T="$BASEDIR/target"
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APPRES="$BASEDIR/src/main/res"
FW=/usr/share/android-framework-res/framework-res.apk
AAPT2=$(command -v aapt2 || true)
[ -x "$AAPT2" ] && [ -f "$FW" ] || { echo "android-prep: need Debian packages aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2; exit 1; }

mkdir -p "$T/aar" "$T/flat" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# 1. unzip AARs ---------------------------------------------------------------
for kind in main test; do
  dest="$T/classes"; [ $kind = test ] && dest="$T/test-classes"
  for f in "$T/aars/$kind"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); d="$T/aar/$n"
    if [ ! -f "$d/.stamp" ] || [ "$f" -nt "$d/.stamp" ]; then
      rm -rf "$d"; mkdir -p "$d"
      # exit 11 = some of these names are absent in this AAR (no libs/, no jni/...): fine
      unzip -q -o "$f" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'jni/*' 2>/dev/null \
        || { rc=$?; [ $rc -eq 11 ] || { echo "android-prep: unzip $f failed ($rc)" >&2; exit 1; }; }
      touch "$d/.stamp"
    fi
    echo "$kind" > "$d/.kind"
    # classes: always re-extract into the output dir (mvn clean wipes it)
    if [ -f "$d/classes.jar" ] && [ ! -f "$dest/.aar-$n" ]; then
      # keep META-INF/*.kotlin_module: kotlinc needs them to find top-level/extension functions (core-ktx...)
      unzip -q -o "$d/classes.jar" -d "$dest"
      for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$dest"; done
      rm -f "$dest"/META-INF/*.SF "$dest"/META-INF/*.RSA "$dest"/META-INF/*.DSA
      touch "$dest/.aar-$n"
    fi
  done
done

# 2+4a. expand macros and compile AAR resources (cached per AAR) ------------------
PKGS=()
RARGS=()
for d in "$T"/aar/*/; do
  n=$(basename "$d")
  [ "$(cat "$d/.kind")" = main ] || continue          # test AARs (androidx.test:monitor...) carry no resources we need
  [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  PKGS+=("$pkg=$d/R.txt")
  z="$T/flat/$n.zip"
  if [ ! -f "$z" ] || [ "$d/.stamp" -nt "$z" ]; then
    if grep -rqs '<macro ' "$d/res/values" 2>/dev/null; then
      python3 - "$d/res" <<'PY'
import os, re, sys
res = sys.argv[1]
macros = {}
for root, _, files in os.walk(res):
    for f in files:
        if f.endswith(".xml") and os.path.basename(root).startswith("values"):
            for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(os.path.join(root, f), encoding="utf-8").read(), re.S):
                macros[m.group(1)] = m.group(2).strip()
for _ in range(5):   # macros may refer to macros
    for k, v in macros.items():
        macros[k] = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), v)
for root, _, files in os.walk(res):
    for f in files:
        if not f.endswith(".xml"): continue
        p = os.path.join(root, f); s = open(p, encoding="utf-8").read()
        t = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", s, flags=re.S)
        t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], t)
        if t != s: open(p, "w", encoding="utf-8").write(t)
PY
    fi
    "$AAPT2" compile --dir "$d/res" -o "$z"
  fi
  RARGS+=(-R "$z")
done

# 3. framework resources newer than Debian's framework-res (API 29) -------------------------
#    tools/framework-extra.txt ("type name 0xID", made by tools/gen-framework-extra.sh from android-all)
#    becomes a tiny APK of package "android" (id 0x01) passed as a second -I. Values are placeholders:
#    only the names/IDs matter for linking; at test time Robolectric's real API-35 framework answers.
EXTRA="$T/framework-extra.apk"
if [ ! -f "$EXTRA" ] || [ "$BASEDIR/tools/framework-extra.txt" -nt "$EXTRA" ]; then
  x="$T/framework-extra"; rm -rf "$x"; mkdir -p "$x/res/values"
  { echo '<resources>'
    while read -r type name id; do
      case $type in
        attr)     echo "<attr name=\"$name\"/>" ;;
        color)    echo "<color name=\"$name\">#00000000</color>" ;;
        dimen)    echo "<dimen name=\"$name\">0dp</dimen>" ;;
        string)   echo "<string name=\"$name\"></string>" ;;
        integer)  echo "<integer name=\"$name\">0</integer>" ;;
        bool)     echo "<bool name=\"$name\">false</bool>" ;;
        id)       echo "<item type=\"id\" name=\"$name\"/>" ;;
        drawable) echo "<drawable name=\"$name\">#00000000</drawable>" ;;
        *) continue ;;
      esac
      echo "<public type=\"$type\" name=\"$name\" id=\"$id\"/>"
    done < "$BASEDIR/tools/framework-extra.txt"
    echo '</resources>'; } > "$x/res/values/values.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$x/AndroidManifest.xml"
  "$AAPT2" compile --dir "$x/res" -o "$x/res.zip"
  "$AAPT2" link -x --manifest "$x/AndroidManifest.xml" -o "$EXTRA" "$x/res.zip"
fi

# 4b. app resources + link ------------------------------------------------------------
rm -f "$T/flat/app.zip"
"$AAPT2" compile --dir "$APPRES" -o "$T/flat/app.zip"
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
"$AAPT2" link -I "$FW" -I "$EXTRA" --manifest "$MANIFEST" \
  --auto-add-overlay "${RARGS[@]}" -R "$T/flat/app.zip" \
  --java "$T/generated-sources/r" ${APP_EXTRA_PKGS:+--extra-packages "$APP_EXTRA_PKGS"} \
  --output-text-symbols "$T/R.txt" -o "$T/resources.ap_"
# R classes of the AAR packages: only the symbols each AAR's R.txt names (like AGP), not full copies
python3 "$BASEDIR/tools/lib-r.py" "$T/R.txt" "$T/generated-sources/r" "${PKGS[@]}"

# 5. Robolectric binary-resources config ---------------------------------------------------
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
P
echo "android-prep: ${#PKGS[@]} AAR packages with resources, R for $APP_PKG + extras, $(du -h "$T/resources.ap_" | cut -f1) resources.ap_"

# 6. joined sources -------------------------------------------------------------------------
J="$T/joined-sources"; rm -rf "$J"; mkdir -p "$J"
cp -rs "$BASEDIR/src/main/java/." "$J/"
[ -d "$BASEDIR/stubs" ] && cp -rs "$BASEDIR/stubs/." "$J/"
find "$J" -type l ! -name '*.java' ! -name '*.kt' -delete
for f in $LEFT_OUT; do
  r=${f#src/main/java/}; r=${r#stubs/}
  [ -L "$J/$r" ] || { echo "android-prep: left-out file $f not found" >&2; exit 1; }
  rm "$J/$r"
done
