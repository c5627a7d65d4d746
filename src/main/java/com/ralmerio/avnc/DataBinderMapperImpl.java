/*
 * Connects Android layout resources to their data-binding classes for twenty layouts, and converts
 * binding tags and property ids in both directions. The single-view getDataBinder first turns a
 * resource id into a small local code through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the
 * root view's tag equals that layout's "layout/<name>_0" string and builds the matching binding.
 * getLayoutId goes the other way, from tag string to resource id, through InnerLayoutIdLookup.
 * convertBrIdToString reads property names from InnerBrLookup, and collectDependencies returns the
 * base-adapters mapper from the data binding library as this mapper's only dependency.
 */
package com.ralmerio.avnc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralmerio.avnc.databinding.ActivityHomeBindingImpl;
import com.ralmerio.avnc.databinding.ActivityUrlBindingImpl;
import com.ralmerio.avnc.databinding.ActivityVncBindingImpl;
import com.ralmerio.avnc.databinding.FragmentAboutBindingImpl;
import com.ralmerio.avnc.databinding.FragmentCredentialBindingImpl;
import com.ralmerio.avnc.databinding.FragmentImportExportBindingImpl;
import com.ralmerio.avnc.databinding.FragmentKeyTestBindingImpl;
import com.ralmerio.avnc.databinding.FragmentLibrariesBindingImpl;
import com.ralmerio.avnc.databinding.FragmentLicenseBindingImpl;
import com.ralmerio.avnc.databinding.FragmentLogsBindingImpl;
import com.ralmerio.avnc.databinding.FragmentProfileEditorAdvancedBindingImpl;
import com.ralmerio.avnc.databinding.FragmentProfileEditorBindingImpl;
import com.ralmerio.avnc.databinding.FragmentTouchTestBindingImpl;
import com.ralmerio.avnc.databinding.FragmentWelcomeBindingImpl;
import com.ralmerio.avnc.databinding.ServerDiscoveryBindingImpl;
import com.ralmerio.avnc.databinding.ServerDiscoveryItemBindingImpl;
import com.ralmerio.avnc.databinding.ServerItemBindingImpl;
import com.ralmerio.avnc.databinding.ServerSavedBindingImpl;
import com.ralmerio.avnc.databinding.ServerSavedItemBindingImpl;
import com.ralmerio.avnc.databinding.VirtualKeysBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so a lookup
   * result of 0 means the resource id belongs to no layout here.
   */
  private static final int LAYOUT_ACTIVITYHOME = 1;

  private static final int LAYOUT_ACTIVITYURL = 2;

  private static final int LAYOUT_ACTIVITYVNC = 3;

  private static final int LAYOUT_FRAGMENTABOUT = 4;

  private static final int LAYOUT_FRAGMENTCREDENTIAL = 5;

  private static final int LAYOUT_FRAGMENTIMPORTEXPORT = 6;

  private static final int LAYOUT_FRAGMENTKEYTEST = 7;

  private static final int LAYOUT_FRAGMENTLIBRARIES = 8;

  private static final int LAYOUT_FRAGMENTLICENSE = 9;

  private static final int LAYOUT_FRAGMENTLOGS = 10;

  private static final int LAYOUT_FRAGMENTPROFILEEDITOR = 11;

  private static final int LAYOUT_FRAGMENTPROFILEEDITORADVANCED = 12;

  private static final int LAYOUT_FRAGMENTTOUCHTEST = 13;

  private static final int LAYOUT_FRAGMENTWELCOME = 14;

  private static final int LAYOUT_SERVERDISCOVERY = 15;

  private static final int LAYOUT_SERVERDISCOVERYITEM = 16;

  private static final int LAYOUT_SERVERITEM = 17;

  private static final int LAYOUT_SERVERSAVED = 18;

  private static final int LAYOUT_SERVERSAVEDITEM = 19;

  private static final int LAYOUT_VIRTUALKEYS = 20;

  /**
   * Keys are R.layout resource ids and values are the local codes 1 to 20. The capacity of 20
   * matches the number of entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Every layout needs four matching pieces: a constant above, an entry here, a case in the
    // single-view getDataBinder, and a tag entry in InnerLayoutIdLookup. If this entry is missing,
    // the lookup yields 0 and that layout silently gets a null binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_url, LAYOUT_ACTIVITYURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vnc, LAYOUT_ACTIVITYVNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credential, LAYOUT_FRAGMENTCREDENTIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_import_export, LAYOUT_FRAGMENTIMPORTEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_key_test, LAYOUT_FRAGMENTKEYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_libraries, LAYOUT_FRAGMENTLIBRARIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_license, LAYOUT_FRAGMENTLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_logs, LAYOUT_FRAGMENTLOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_editor, LAYOUT_FRAGMENTPROFILEEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_editor_advanced, LAYOUT_FRAGMENTPROFILEEDITORADVANCED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_touch_test, LAYOUT_FRAGMENTTOUCHTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_discovery, LAYOUT_SERVERDISCOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_discovery_item, LAYOUT_SERVERDISCOVERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_item, LAYOUT_SERVERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_saved, LAYOUT_SERVERSAVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_saved_item, LAYOUT_SERVERSAVEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.virtual_keys, LAYOUT_VIRTUALKEYS);
  }

  /**
   * Returns null only for resource ids that are not in the table. For a known layout it throws
   * RuntimeException when the root has no tag, and IllegalArgumentException when the tag differs
   * from the expected string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, an unknown layout id gives localizedLayoutId 0, so the test fails and the
    // method falls through to return null without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of ours. Views belonging to other
      // layouts therefore never need a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and compares it with equals. A tag that is not a
      // String, or that names a different layout, reaches the throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOME: {
          // For example, a root tagged "layout/activity_home_0" inflated for
          // R.layout.activity_home gets an ActivityHomeBindingImpl. The same tag under any other
          // layout's case is rejected.
          if("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYURL: {
          if("layout/activity_url_0".equals(tag)) {
            return new ActivityUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_url is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVNC: {
          if("layout/activity_vnc_0".equals(tag)) {
            return new ActivityVncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vnc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREDENTIAL: {
          if("layout/fragment_credential_0".equals(tag)) {
            return new FragmentCredentialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_credential is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMPORTEXPORT: {
          if("layout/fragment_import_export_0".equals(tag)) {
            return new FragmentImportExportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_import_export is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKEYTEST: {
          if("layout/fragment_key_test_0".equals(tag)) {
            return new FragmentKeyTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_key_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBRARIES: {
          if("layout/fragment_libraries_0".equals(tag)) {
            return new FragmentLibrariesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_libraries is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLICENSE: {
          if("layout/fragment_license_0".equals(tag)) {
            return new FragmentLicenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_license is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGS: {
          if("layout/fragment_logs_0".equals(tag)) {
            return new FragmentLogsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_logs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEEDITOR: {
          if("layout/fragment_profile_editor_0".equals(tag)) {
            return new FragmentProfileEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEEDITORADVANCED: {
          if("layout/fragment_profile_editor_advanced_0".equals(tag)) {
            return new FragmentProfileEditorAdvancedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_editor_advanced is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOUCHTEST: {
          if("layout/fragment_touch_test_0".equals(tag)) {
            return new FragmentTouchTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_touch_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOME: {
          if("layout/fragment_welcome_0".equals(tag)) {
            return new FragmentWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVERDISCOVERY: {
          if("layout/server_discovery_0".equals(tag)) {
            return new ServerDiscoveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for server_discovery is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVERDISCOVERYITEM: {
          if("layout/server_discovery_item_0".equals(tag)) {
            return new ServerDiscoveryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for server_discovery_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVERITEM: {
          if("layout/server_item_0".equals(tag)) {
            return new ServerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for server_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVERSAVED: {
          if("layout/server_saved_0".equals(tag)) {
            return new ServerSavedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for server_saved is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVERSAVEDITEM: {
          if("layout/server_saved_item_0".equals(tag)) {
            return new ServerSavedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for server_saved_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIRTUALKEYS: {
          if("layout/virtual_keys_0".equals(tag)) {
            return new VirtualKeysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for virtual_keys is invalid. Received: " + tag);
        }
      }
    }
    // Every value stored in INTERNAL_LAYOUT_ID_LOOKUP is between 1 and 20, and each of those has a
    // case that returns or throws. So this line is reached only when the layout id was not found.
    return null;
  }

  /**
   * Handles layouts that have several root views. It returns null for a null or empty array, and
   * it reads only the first view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view overload, a result of 0 means the resource id is unknown, so the tag
    // is not checked.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A null tag on the first view throws here even though the switch below has no cases. For
        // any known layout with a tagged first view, the method reaches return null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * This is the reverse of the tag check in getDataBinder: "layout/server_item_0" yields
   * R.layout.server_item. A null or unknown tag yields 0, the same "not found" value used by
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The null check on tag comes first, so the map lookup only ever sees a real key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an absent key. The explicit check prevents a
    // NullPointerException when the Integer is unboxed to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id back into its property name; for example, 4 gives "profile". Any id outside 0 to
   * 7 gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a one-element list that holds a new instance of the library's base-adapters mapper each
   * time it is called.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The name table lives in a nested class, so it is filled on first access to sKeys rather than
   * when the outer class loads. Its pairs must stay identical to the constants in BR, or the names
   * returned will not match the ids.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0, "_all", pairs with BR._all, the id reserved for all properties at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "canRemember");
      sKeys.put(2, "h");
      sKeys.put(3, "isPrivateKeyEncrypted");
      sKeys.put(4, "profile");
      sKeys.put(5, "showAll");
      sKeys.put(6, "usernameRequired");
      sKeys.put(7, "viewModel");
    }
  }

  /**
   * Maps each tag string accepted by getDataBinder to its resource id. A tag added or renamed
   * there must be changed here as well, or getLayoutId will return 0 for it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Every key has the form "layout/" plus the layout name plus "_0", which is the same literal
      // each switch case compares against.
      sKeys.put("layout/activity_home_0", com.ralmerio.avnc.R.layout.activity_home);
      sKeys.put("layout/activity_url_0", com.ralmerio.avnc.R.layout.activity_url);
      sKeys.put("layout/activity_vnc_0", com.ralmerio.avnc.R.layout.activity_vnc);
      sKeys.put("layout/fragment_about_0", com.ralmerio.avnc.R.layout.fragment_about);
      sKeys.put("layout/fragment_credential_0", com.ralmerio.avnc.R.layout.fragment_credential);
      sKeys.put("layout/fragment_import_export_0", com.ralmerio.avnc.R.layout.fragment_import_export);
      sKeys.put("layout/fragment_key_test_0", com.ralmerio.avnc.R.layout.fragment_key_test);
      sKeys.put("layout/fragment_libraries_0", com.ralmerio.avnc.R.layout.fragment_libraries);
      sKeys.put("layout/fragment_license_0", com.ralmerio.avnc.R.layout.fragment_license);
      sKeys.put("layout/fragment_logs_0", com.ralmerio.avnc.R.layout.fragment_logs);
      sKeys.put("layout/fragment_profile_editor_0", com.ralmerio.avnc.R.layout.fragment_profile_editor);
      sKeys.put("layout/fragment_profile_editor_advanced_0", com.ralmerio.avnc.R.layout.fragment_profile_editor_advanced);
      sKeys.put("layout/fragment_touch_test_0", com.ralmerio.avnc.R.layout.fragment_touch_test);
      sKeys.put("layout/fragment_welcome_0", com.ralmerio.avnc.R.layout.fragment_welcome);
      sKeys.put("layout/server_discovery_0", com.ralmerio.avnc.R.layout.server_discovery);
      sKeys.put("layout/server_discovery_item_0", com.ralmerio.avnc.R.layout.server_discovery_item);
      sKeys.put("layout/server_item_0", com.ralmerio.avnc.R.layout.server_item);
      sKeys.put("layout/server_saved_0", com.ralmerio.avnc.R.layout.server_saved);
      sKeys.put("layout/server_saved_item_0", com.ralmerio.avnc.R.layout.server_saved_item);
      sKeys.put("layout/virtual_keys_0", com.ralmerio.avnc.R.layout.virtual_keys);
    }
  }
}
