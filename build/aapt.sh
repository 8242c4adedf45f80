#!/usr/bin/env bash
# Puts each AAR's classes on the class path (<build dir>/classes), then compiles the app's resources
# with aapt against Debian's framework-res.apk: R for the app and every library package goes to
# <build dir>/generated-sources/r, the linked resources to <build dir>/resources.ap_; Robolectric finds
# both through com/android/tools/test_config.properties.
set -e
root=$(pwd)
t=${1:-$root/target}
mkdir -p "$t/classes" "$t/aars-x" "$t/generated-sources/r"
res_args=()
packages=(com.lorvelia.media com.lorvelia.tianeye com.lorvelia.t_godeye com.lorvelia.t_log
  com.lorvelia.t_base_app com.lorvelia.t_easy_verify com.lorvelia.tbloginandshareplugin com.lorvelia.t_jpush com.lorvelia.t_pay
  com.lorvelia.flutter.permission com.lorvelia.qa_proxy_assistant com.ixrenix.flutterto8totoast)
for aar in "$t"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  x=$t/aars-x/$name
  if [ ! -e "$x/.done" ]; then
    rm -rf "$x"; mkdir -p "$x"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$x" 2>/dev/null || true
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -e "$jar" ] && { unzip -q -o "$jar" -d "$t/classes" || true; }
    done
    # this aapt reads no <id> tag: write those as items of type id
    find "$x" -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
    touch "$x/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  # androidx.core's attrs clash with support-compat's: its package gets an R, its res stays out
  if [ -d "$x/res" ] && [ "$pkg" != "androidx.core" ]; then
    res_args+=(-S "$x/res")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.lorvelia.wireless.designroot
PROPS
