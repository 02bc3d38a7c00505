# Makes R for the app and for each library with Debian's aapt, puts each AAR's classes.jar on the
# classpath, and tells Robolectric where the manifest and the binary resources are.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/generated-sources/r $T/classes
S=""; P=""; A=""
for f in $T/aar-files/*.aar; do n=$(basename $f .aar); [ -d $T/aars/$n ] || (mkdir -p $T/aars/$n && unzip -qo $f -d $T/aars/$n); done
for d in $T/aars/*/; do
  [ -d "$d/res" ] && S="$S -S $d/res"
  # Debian's aapt reads ids only in the <item type="id"> form.
  [ -d "$d/res/values" ] && sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/' "$d"/res/values/*.xml
  [ -f "$d/AndroidManifest.xml" ] && pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -d "$d/res" ] && P="$P:$pkg"
  # Kotlin finds a library's top-level functions (such as lifecycleScope) through its .kotlin_module.
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo "../../$d/classes.jar" -x 'META-INF/*' && { unzip -qo "../../$d/classes.jar" 'META-INF/*.kotlin_module' >/dev/null 2>&1 || true; })
done
[ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "ja.burhanrashid52.photoeditor$P" \
  -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
