#!/bin/bash
# Run by maven-antrun-plugin in generate-sources, after maven-dependency-plugin has copied the
# AARs to target/aar-files (main) and target/aar-test-files (test only).
#  1. unzips each AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar) into target/classes
#     (test-only AARs: target/test-classes), so that Kotlin, javac and Surefire all see them;
#  2. links src/main/res plus every AAR's res/ into one resource APK with Debian's aapt (v1)
#     against the API 29 framework-res.apk plus target/android-ext (the public framework resources of
#     API 30-35), and generates R.java for the app and every library package.
# Needs: apt-get install -y aapt android-framework-res unzip
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() { # $1 = dir of .aar files, $2 = class output dir
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d=$T/aar/$(basename "$a" .aar)
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
rm -rf "$T/aar"
unpack "$T/aar-files" "$T/classes"
unpack "$T/aar-test-files" "$T/test-classes"

# aapt v1 predates two aapt2 features, so the app's res/ is linked from a staged copy:
#  - res/navigation/ is unknown to it: each graph goes to res/xml/navigation_<name>.xml and
#    R.navigation.<name> becomes an alias (<item type="navigation">) of it;
#  - it resolves ids in document order, so a forward "@id/x" fails: every "@id/" in XML
#    files becomes "@+id/" (same id, created if needed). Library res gets the same rewrite.
rm -rf "$T/res-app"; cp -r src/main/res "$T/res-app"
# The first commit's R.java keeps its numbers: pin every resource that res/ holds to the id R.java
# gives it (values/public.xml), and declare every R.java id (values/ids.xml). R.anim is not
# pinned (aapt v1 wants type 0x01 for attr); the app has no anims.
python3 - "$T/res-app" src/main/java/com/drarizo/rjcrptoalert/R.java <<'PY'
import os, re, sys
res, rjava = sys.argv[1], open(sys.argv[2]).read()
have = set()
for d in os.listdir(res):
    t = d.split('-')[0]
    for f in os.listdir(os.path.join(res, d)):
        if t != 'values':
            have.add((t, f.split('.')[0]))
            continue
        for m in re.finditer(r'<([\w-]+)[^>]*?name="([^"]+)"(?:[^>]*?type="(\w+)")?', open(os.path.join(res, d, f)).read()):
            kind = m.group(3) or {'string-array': 'array', 'integer-array': 'array'}.get(m.group(1), m.group(1))
            have.add((kind, m.group(2).replace('.', '_')))
names = {}
for d in os.listdir(res):
    for f in os.listdir(os.path.join(res, d)):
        if d.startswith('values'):
            for n in re.findall(r'<style name="([^"]+)"', open(os.path.join(res, d, f)).read()):
                names[('style', n.replace('.', '_'))] = n
pub, ids = [], []
for cls, body in re.findall(r'class (\w+) \{(.*?)\n    \}', rjava, re.S):
    for n, v in re.findall(r'int (\w+) = (\d+);', body):
        if cls == 'id':
            ids.append('  <item type="id" name="%s"/>' % n)
        if cls != 'anim' and (cls == 'id' or (cls, n) in have):
            pub.append('  <public type="%s" name="%s" id="0x%08x"/>' % (cls, names.get((cls, n), n), int(v)))
os.makedirs(os.path.join(res, 'values'), exist_ok=True)
for f, lines in (('public.xml', pub), ('ids.xml', ids)):
    open(os.path.join(res, 'values', f), 'w').write('<resources>\n%s\n</resources>\n' % '\n'.join(lines))
PY
if [ -d "$T/res-app/navigation" ]; then
  mkdir -p "$T/res-app/xml" "$T/res-app/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    for f in "$T"/res-app/navigation/*.xml; do
      n=$(basename "$f" .xml)
      mv "$f" "$T/res-app/xml/navigation_$n.xml"
      echo "  <item type=\"navigation\" name=\"$n\">@xml/navigation_$n</item>"
    done
    echo '</resources>'; } > "$T/res-app/values/navigation_aliases.xml"
  rm -rf "$T/res-app/navigation"
fi
find "$T/res-app" "$T"/aar/*/res -name '*.xml' -not -path '*/values*' -print0 2>/dev/null \
  | xargs -0 -r sed -i 's/"@id\//"@+id\//g'
# values files from aapt2-built libraries: "<id name=x/>" is "<item type=id name=x/>" to aapt v1,
# it rejects a format on a framework attr ("android:...") inside a declare-styleable, and a
# fraction ("30%") only in <item type="dimen">, not in <dimen>
find "$T/res-app" "$T"/aar/*/res -path '*/values*' -name '*.xml' -print0 2>/dev/null \
  | xargs -0 -r sed -i -E 's/<id name=/<item type="id" name=/g;
      /<attr [^>]*name="android:/s/ format="[^"]*"//;
      s#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen">\2</item>#g'
# <macro> (aapt2 only, Material >= 1.7): substitute each @macro/name with its value and drop the
# definitions (all of Material's macros are single-line and not nested)
grep -rh '<macro name=' "$T/res-app" "$T"/aar/*/res 2>/dev/null \
  | sed -E 's#.*<macro name="([^"]+)">(.*)</macro>.*#s~@macro/\1([^A-Za-z0-9_.])~\2\\1~g#' > "$T/macros.sed" || true
if [ -s "$T/macros.sed" ]; then
  grep -rlZ '<macro \|@macro/' "$T/res-app" "$T"/aar/*/res | xargs -0 -r sed -i -E -f "$T/macros.sed" -e '/<macro name=/d'
fi

# the app's res first (it overrides), then every AAR's res as overlays
res=(-S "$T/res-app")
for d in "$T"/aar/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
done
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r" "$T/android/assets"
# framework resources newer than API 29 (android:lStar, @android:color/system_*...), declared with
# their real ids in target/android-ext (made by tools/gen-android-ext.sh from the android-all jar in
# the local Maven repository), as a second "android" package
if [ ! -f "$T/android-ext/res/values/public.xml" ]; then
  bash tools/gen-android-ext.sh "$(find "${MAVEN_REPO:-$HOME/.m2/repository}/org/robolectric/android-all" -name 'android-all-15-robolectric-14663667-2.jar' | head -1)" "$T/android-ext"
fi
aapt package -f -x -M "$T/android-ext/AndroidManifest.xml" -S "$T/android-ext/res" -F "$T/android/android-ext.apk"
# (two packages named "android" make aapt log harmless ResourceType warnings: kept in aapt.log)
if ! aapt package -f --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FW" -I "$T/android/android-ext.apk" "${res[@]}" \
  -J "$T/android" --output-text-symbols "$T/android" -F "$T/android/resources.ap_" > "$T/android/aapt.log" 2>&1
then
  grep -v 'ResourceType W\|Package not found' "$T/android/aapt.log" >&2; exit 1
fi
rm -f "$T/android/R.java"   # only R.txt is used
cp src/main/AndroidManifest.xml "$T/android/AndroidManifest.xml"

# R classes from the linked table's R.txt: the app's (unless the sources already have one)
# with every symbol, and one per library package with just the symbols of the library's own
# R.txt (what AGP does; aapt's --extra-packages would write the full R into every package).
gen_r() { # $1 package, $2 symbol list (R.txt lines; only type and name are used)
  local out="$T/generated-sources/r/${1//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$1" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; jt[k] = $1; next }
    { k = $2 " " $3; if (!(k in val) || (k in seen)) next; seen[k] = 1
      if (!($2 in types)) { types[$2] = 1; order[++n] = $2 }
      body[$2] = body[$2] "    public static final " jt[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {\n  private R() {}"
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", order[i], order[i], body[order[i]]
          print "}" }' "$T/android/R.txt" "$2" > "$out"
}
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
[ -f "src/main/java/${app_pkg//.//}/R.java" ] || gen_r "$app_pkg" "$T/android/R.txt"
for d in "$T"/aar/*/; do
  d=${d%/}
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  gen_r "$p" "$d/R.txt"
done
