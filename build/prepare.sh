#!/usr/bin/env bash
# Runs at generate-sources (pom.xml): copies the sources both compilers read (src/main/java less build/left-out.txt),
# puts the AARs' classes on the class path and makes R with aapt2 for the app and every package whose R the code imports.
set -euo pipefail
app_package="$1"
cd "$(dirname "$0")/.."
t=target
# the framework's resources to link against: android-all 14's (Debian's framework-res.apk is API 29 and lacks
# android:attr/lStar, which androidx core's resources name; android-all 15's resources.arsc is unreadable to aapt2)
android_apk=$t/framework/android.apk
if [ ! -f $android_apk ]; then
  rm -rf $t/framework/res && mkdir -p $t/framework/res
  unzip -qo $t/framework/android-all.jar resources.arsc AndroidManifest.xml -d $t/framework/res
  (cd $t/framework/res && zip -q0 ../android.apk resources.arsc AndroidManifest.xml)
fi

# 1. sources
rm -rf $t/generated-sources/main
mkdir -p $t/generated-sources/main
rsync -a --exclude-from=<(grep -v '^#' build/left-out.txt | sed '/^$/d; s|^src/main/java/|/|') \
  src/main/java/ $t/generated-sources/main/

# 2. AAR classes (main ones into target/classes, test-only ones into target/test-classes)
unpack() { # dir-of-aars dest
  local aar name
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    mkdir -p $t/aar/"$name"
    if [ ! -f $t/aar/"$name"/AndroidManifest.xml ]; then
      unzip -qo "$aar" -d $t/aar/"$name"
    fi
    for jar in $t/aar/"$name"/classes.jar $t/aar/"$name"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
mkdir -p $t/classes $t/test-classes
unpack $t/aar-files $t/classes
for aar in $t/aar-test-files/*.aar; do if [ -e "$t/aar-files/$(basename "$aar")" ]; then rm -f "$aar"; fi; done
unpack $t/aar-test-files $t/test-classes

# 3. resources: aapt2 compile each AAR's res and the app's, then link them into R and resources.ap_
mkdir -p $t/res-flat
links=()
packages=()
for aar in $t/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/"$name"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"/AndroidManifest.xml | head -1)
  packages+=("$pkg")
  if [ -d "$dir"/res ] && [ -n "$(ls -A "$dir"/res)" ]; then
    [ -f $t/res-flat/"$name".zip ] || aapt2 compile --dir "$dir"/res -o $t/res-flat/"$name".zip
    links+=(-R $t/res-flat/"$name".zip)
  fi
done
rm -f $t/res-flat/app.zip
aapt2 compile --dir src/main/res -o $t/res-flat/app.zip
extra=$(printf '%s\n' "${packages[@]}" $(grep -v '^#' build/r-packages.txt) | sort -u | grep -vx "$app_package" | paste -sd:)
rm -rf $t/generated-sources/r
mkdir -p $t/generated-sources/r
aapt2 link -I $android_apk --manifest src/main/AndroidManifest.xml --auto-add-overlay "${links[@]}" \
  -R $t/res-flat/app.zip --java $t/generated-sources/r --extra-packages "$extra" -o $t/resources.ap_
# R$drawable of com.test.rommatch and R$xml of com.xm.ark.content are classes of the first commit's own:
# the generated R leaves them out
python3 - $t/generated-sources/r <<'PY'
import re, sys
for path, kind in (("com/test/rommatch/R.java", "drawable"), ("com/xm/ark/content/R.java", "xml")):
    p = sys.argv[1] + "/" + path
    s = open(p).read()
    open(p, "w").write(re.sub(r"\n  public static final class " + kind + r" \{.*?\n  \}", "", s, flags=re.S))
PY
