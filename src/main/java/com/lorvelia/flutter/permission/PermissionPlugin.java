/*
 * Exposes runtime permission handling to Flutter over the plugins.lorvelia.com/permission method
 * channel. Dart names such as "Camera" or "Storage" are mapped to Android manifest permissions; on
 * API 33 and above "Storage" becomes "Image" plus an optional "Video". getPermissionStatus answers
 * at once with one code per mapped permission, while requestPermissions stores its Result and
 * answers later from onRequestPermissionsResult. A SharedPreferences flag, set for each permission
 * at request time, lets the status call tell never-asked from asked-and-denied. The activity comes
 * from the ActivityAware callbacks and must be attached before any call that uses it.
 */
package com.lorvelia.flutter.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** flutter permissions handler */
public class PermissionPlugin
    implements FlutterPlugin,
        ActivityAware,
        MethodCallHandler,
        RequestPermissionsResultListener {

  private MethodChannel channel;
  private Activity activity;
  /**
   * Pending reply for requestPermissions; at most one is held, and it is cleared once answered.
   */
  private Result result;
  /**
   * Kept so the permission listener can be removed from the same binding it was added to.
   */
  private ActivityPluginBinding activityBinding;

  /**
   * Replaces the activity otherwise set by onAttachedToActivity; a later attach or detach
   * overwrites it again.
   */
  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    switch (call.method) {
      case "getPermissionStatus":
        {
          List<String> permissions = call.argument("permissions");
          // The argument is unboxed from a Boolean, so the Dart side must always send it.
          boolean isStorageNeedVideo = call.argument("isStorageNeedVideo");
          result.success(get(permissions, isStorageNeedVideo));
          break;
        }
      case "requestPermissions":
        {
          List<String> permissions = call.argument("permissions");
          boolean isStorageNeedVideo = call.argument("isStorageNeedVideo");
          // The reply is sent later from onRequestPermissionsResult. A second request made before
          // that answers the stored Result with an error and then replaces it.
          if (this.result != null) {
            this.result.error("CANCELLED", "Superseded by a newer permission request", null);
          }
          this.result = result;
          requests(permissions, isStorageNeedVideo);
          break;
        }
      case "openSettings":
        {
          openSettings();
          // Reports true as soon as the settings screen is started, not after the user returns
          // from it.
          result.success(true);
          break;
        }
      case "getGeographicInformation":
        {
          // Returns the location map straight away; its values are null when no fix is cached yet.
          result.success(getAddress());
          break;
        }
      default:
        {
          result.notImplemented();
          break;
        }
    }
  }

  /**
   * Get Permission Status
   *
   * @param permissions permission list
   * @param isStorageNeedVideo is Storage Need Video
   */
  private List<Integer> get(List<String> permissions, boolean isStorageNeedVideo) {
    List<Integer> values = new ArrayList<>();
    List<String> tempPermissions = new ArrayList<>();

    // 1.Convert "Storage" to "Image", "Video" protocols based on the SDK version and whether to
    // join the video.
    for (int i = 0; i < permissions.size(); i++) {
      // Example: on API 33 with isStorageNeedVideo true, ["Storage", "Camera"] becomes ["Image",
      // "Video", "Camera"], so the reply can hold more entries than the request. Below API 33,
      // "Storage" passes through unchanged.
      if (Objects.equals(permissions.get(i), "Storage") && Build.VERSION.SDK_INT >= 33) {
        tempPermissions.add("Image");

        if (isStorageNeedVideo) {
          tempPermissions.add("Video");
        }
      } else {
        tempPermissions.add(permissions.get(i));
      }
    }

    // 2.Get Permission Status
    for (String permission : tempPermissions) {
      String manifestPermission = getManifestPermission(permission);

      // Codes: 1 means granted; -1 means denied after a request recorded by requests; 0 means
      // denied and never requested through this plugin.
      if (ContextCompat.checkSelfPermission(activity, manifestPermission) != PackageManager.PERMISSION_GRANTED) {
        // The flag lives in an app-wide preferences file, so it survives restarts of the activity
        // and the app.
        if (getRequestedPermissionBefore(activity.getBaseContext(), manifestPermission)) {
          values.add(-1);
        } else {
          values.add(0);
        }
      } else {
        values.add(1);
      }
    }

    return values;
  }

  /**
   * Request Permission
   *
   * @param permissions permission list
   * @param isStorageNeedVideo is Storage Need Video
   */
  private void requests(List<String> permissions, boolean isStorageNeedVideo) {
    List<String> tempPermissions = new ArrayList<>();

    // 1.Convert "Storage" to "Image", "Video" protocols based on the SDK version and whether to
    // join the video.
    for (int i = 0; i < permissions.size(); i++) {
      // Same expansion as in get, so both calls see the same permission list for the same input.
      if (Objects.equals(permissions.get(i), "Storage") && Build.VERSION.SDK_INT >= 33) {
        tempPermissions.add("Image");

        if (isStorageNeedVideo) {
          tempPermissions.add("Video");
        }
      } else {
        tempPermissions.add(permissions.get(i));
      }
    }

    // 2.Request Permission
    String[] androidPermissions = new String[tempPermissions.size()];
    for (int i = 0; i < tempPermissions.size(); i++) {
      androidPermissions[i] = this.getManifestPermission(tempPermissions.get(i));
      // Each permission is flagged as requested before the dialog is shown. Even a dismissed
      // dialog therefore makes later status calls report -1 instead of 0.
      setRequestedPermission(activity.getBaseContext(), androidPermissions[i]);
    }
    // Request code 0 is the only code onRequestPermissionsResult handles.
    ActivityCompat.requestPermissions(activity, androidPermissions, 0);
  }

  /**
   * Go to Setting
   */
  private void openSettings() {
    // Opens this app's details page in the system settings; NEW_TASK lets it start as its own
    // task.
    Intent intent =
        new Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + activity.getPackageName()));

    intent.addCategory(Intent.CATEGORY_DEFAULT);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
  }

  /**
   * Get the application's required permissions configured in AndroidManifest
   *
   * @param permission Permission
   */
  private String getManifestPermission(String permission) {
    String androidPermission;
    // "Location" maps to fine location only. "Storage" is reached here only below API 33, because
    // get and requests expand it otherwise. An unknown name yields the literal "ERROR", which is
    // passed on to the permission APIs as is.
    switch (permission) {
      case "Sensors":
        {
          androidPermission = Manifest.permission.BODY_SENSORS;
          break;
        }
      case "Calendar":
        {
          androidPermission = Manifest.permission.READ_CALENDAR;
          break;
        }
      case "Camera":
        {
          androidPermission = Manifest.permission.CAMERA;
          break;
        }
      case "Contacts":
        {
          androidPermission = Manifest.permission.READ_CONTACTS;
          break;
        }
      case "Location":
        {
          androidPermission = Manifest.permission.ACCESS_FINE_LOCATION;
          break;
        }
      case "Microphone":
        {
          androidPermission = Manifest.permission.RECORD_AUDIO;
          break;
        }
      case "Phone":
        {
          androidPermission = Manifest.permission.CALL_PHONE;
          break;
        }
      case "Image":
        {
          androidPermission = Manifest.permission.READ_MEDIA_IMAGES;
          break;
        }
      case "Video":
        {
          androidPermission = Manifest.permission.READ_MEDIA_VIDEO;
          break;
        }
      case "Storage":
        {
          androidPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
          break;
        }
      case "SMS":
        {
          androidPermission = Manifest.permission.READ_SMS;
          break;
        }
      default:
        {
          androidPermission = "ERROR";
          break;
        }
    }
    return androidPermission;
  }

  /**
   * Request Permission Callback
   *
   * @param requestCode Request Code
   * @param permissions Permission List
   * @param grantResults Permission Status
   */
  @Override
  public boolean onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    // An empty result array, as when the request is interrupted, replies with an empty list.
    // Results follow the order of the requested array, and -1 is PERMISSION_DENIED.
    if (requestCode == 0) {
      List<Integer> values = new ArrayList<>();

      // Any value other than -1 counts as granted, so this reply holds only 1 and -1, unlike the
      // three codes from get.
      for (int i = 0; i < grantResults.length; i++) {
        if (grantResults[i] == -1) {
          // Permissions denied
          values.add(-1);
        } else {
          // Permissions granted
          values.add(1);
        }
      }

      // A reply is sent only if a request is pending. Clearing result lets the next request start
      // without a cancellation error.
      if (result != null) {
        result.success(values);
        result = null;
      }
    }

    // Returns true for every request code, including ones this plugin did not issue.
    return true;
  }

  /**
   * "getGeographicInformation" Handler
   *
   */
  private Map<String, Double> getAddress() {
    // Stores the activity as the LocationUtils context and, only on its first use, starts a
    // location read.
    LocationUtils.getInstance(activity);
    return LocationUtils.getLocation();
  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
    startListening(binding.getBinaryMessenger());
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    stopListening();
  }

  @Override
  public void onAttachedToActivity(ActivityPluginBinding binding) {
    activity = binding.getActivity();
    activityBinding = binding;
    binding.addRequestPermissionsResultListener(this);
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    // Treated as a full detach: the listener and activity are dropped, but a pending result is
    // kept.
    onDetachedFromActivity();
  }

  @Override
  public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    // Removing first keeps the listener from being registered twice if it is already on this
    // binding.
    binding.removeRequestPermissionsResultListener(this);
    onAttachedToActivity(binding);
  }

  @Override
  public void onDetachedFromActivity() {
    if (activityBinding != null) {
      activityBinding.removeRequestPermissionsResultListener(this);
    }
    activityBinding = null;
    activity = null;
  }

  private void startListening(BinaryMessenger messenger) {
    channel = new MethodChannel(messenger, "plugins.lorvelia.com/permission");
    channel.setMethodCallHandler(this);
  }

  private void stopListening() {
    if (channel != null) {
      // Unregisters the handler so the channel no longer calls into this plugin after engine
      // detach.
      channel.setMethodCallHandler(null);
    }
    channel = null;
  }

  void setRequestedPermission(Context context, String permission) {
    // Flags are stored in the GENERIC_PREFERENCES file, keyed by manifest permission name. apply
    // writes asynchronously, and nothing here ever resets a flag.
    SharedPreferences genericPref = context.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = genericPref.edit();
    editor.putBoolean(permission, true);
    editor.apply();
  }

  boolean getRequestedPermissionBefore(Context context, String permission) {
    SharedPreferences genericPref = context.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE);
    // Defaults to false for any permission never passed to setRequestedPermission.
    return genericPref.getBoolean(permission, false);
  }
}
