#!/bin/bash
# Run by build-res.sh (output in target/android-ext): res/values/{public,defs}.xml declares, with
# their real public ids, the framework resources that API 30-35 added and Debian's API 29
# framework-res.apk lacks (android:lStar, @android:color/system_*, ...). Linked as a second -I,
# they let aapt v1 resolve references to them in newer AndroidX/Material resources. Values are
# placeholders: at run time Robolectric's real SDK 35 framework supplies them by id.
# Usage: tools/gen-android-ext.sh path/to/android-all-15-*.jar [output dir, default target/android-ext]
set -euo pipefail
cd "$(dirname "$0")/.."
JAR=$1
X=${2:-target/android-ext}
tmp=$(mktemp -d)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
classes=$(unzip -Z1 "$JAR" | sed -n 's#^android/R\$\([a-z]*\)\.class$#android.R$\1#p')
javap -constants -cp "$JAR" $classes | awk '
  /^public final class android\.R\$/ { t = $4; sub(/.*\$/, "", t); sub(/ .*/, "", t); next }
  /static final int [A-Za-z0-9_]+ = / { n = $5; v = $7; sub(/;/, "", v); printf "%s %s %d\n", t, n, v }' \
  | sort -u > "$tmp/api35.txt"
aapt dump resources "$FW" 2>/dev/null | sed -n 's#.*spec resource 0x[0-9a-f]* android:\([a-z]*\)/\([^:]*\):.*#\1 \2#p' \
  | tr . _ | sort -u > "$tmp/api29.txt"
mkdir -p $X/res/values
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $X/AndroidManifest.xml
awk 'NR == FNR { have[$1 " " $2] = 1; next }
     !(($1 " " $2) in have) && $1 != "style" && $1 != "styleable" { print }' "$tmp/api29.txt" "$tmp/api35.txt" \
  | awk -v pub=$X/res/values/public.xml -v defs=$X/res/values/defs.xml '
    BEGIN { print "<resources>" > pub; print "<resources>" > defs }
    { t = $1; n = $2; id = $3 + 0; if (id < 0) id += 4294967296
      printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, n, id > pub
      if (t == "attr") d = "<attr name=\"" n "\"/>"
      else if (t == "color") d = "<color name=\"" n "\">#ff000000</color>"
      else if (t == "bool") d = "<bool name=\"" n "\">false</bool>"
      else if (t == "dimen") d = "<dimen name=\"" n "\">0dp</dimen>"
      else if (t == "integer") d = "<integer name=\"" n "\">0</integer>"
      else if (t == "string") d = "<string name=\"" n "\">" n "</string>"
      else if (t == "id") d = "<item type=\"id\" name=\"" n "\"/>"
      else if (t == "array") d = "<array name=\"" n "\"/>"
      else d = "<item type=\"" t "\" name=\"" n "\">#00000000</item>"
      print "  " d > defs }
    END { print "</resources>" > pub; print "</resources>" > defs }'
echo "$(grep -c '<public' $X/res/values/public.xml) framework resources declared"
