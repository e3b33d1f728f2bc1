# Unpacks the AAR libraries (classes into target/classes, res for aapt), makes R and the
# resource apk with Debian's aapt, and points Robolectric at that apk and the manifest.
set -e
top=$PWD
t=$top/target
res= pkgs=
for a in "$t"/aar/*.aar; do
  d=$t/aar-x/$(basename "$a" .aar)
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$a")
  if [ -f "$d/classes.jar" ]; then (mkdir -p "$t/classes" && cd "$t/classes" && jar xf "$d/classes.jar"); fi
  # This aapt knows ids only in the <item type="id"> form.
  if [ -d "$d/res" ]; then res="$res -S $d/res"; find "$d/res" -name "*.xml" -exec sed -i 's/<id name=/<item type="id" name=/' {} +; fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
mkdir -p "$t/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -M src/main/AndroidManifest.xml \
  -S src/main/res $res -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/r" -F "$t/app.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$top/src/main/AndroidManifest.xml" "$t/app.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
