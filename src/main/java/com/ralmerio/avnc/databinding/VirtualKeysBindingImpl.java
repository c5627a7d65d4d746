/*
 * Binds the virtual-keys row: it finds the row's 30 views, gives each key button a fixed listener
 * that forwards to the KeyHandler h, and shows or hides a subset of them according to showAll. A
 * click on a plain button ends in h.onKey with one key code. A change on a toggle ends in
 * h.onKeyEvent with a right-hand modifier key code and the new checked state. mDirtyFlags is the
 * shared state between the setters and executeBindings: 0x1 means showAll changed, 0x2 means h
 * changed, and 0x4 means everything must be rebound. The constructor must finish with
 * invalidateAll, because listeners are attached only on a pass that carries 0x4. Changing h sets
 * only 0x2, which causes no view work, because each callback reads mH at the moment it fires.
 */
package com.ralmerio.avnc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralmerio.avnc.BR;
import com.ralmerio.avnc.R;
import com.ralmerio.avnc.ui.vnc.VirtualKeysKt;
import com.ralmerio.avnc.util.BindingKt;

/**
 * Each listener object holds a sourceId and calls back into this class with it. The switches in
 * the two callback methods turn that id into a key code. A view stored at bindings index k always
 * uses sourceId k; for example, mboundView9 maps to id 9, which is DPAD_DOWN.
 */
public class VirtualKeysBindingImpl extends VirtualKeysBinding implements com.ralmerio.avnc.generated.callback.OnClickListener.Listener, com.ralmerio.avnc.generated.callback.OnCheckedChangeListener.Listener {

  /**
   * The layout has no included sub-layouts to map.
   */
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // hide_btn is found through its resource id and stored at index 29, the index the constructor
    // reads for hideBtn. Every other view is found through its layout tag.
    sViewsWithIds.put(R.id.hide_btn, 29);
  }
  // views
  @NonNull
  private final android.widget.HorizontalScrollView mboundView0;
  @NonNull
  private final android.widget.ImageButton mboundView1;
  @NonNull
  private final android.widget.ImageButton mboundView10;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView11;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView12;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView13;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView14;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView15;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView16;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView17;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView18;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView19;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView20;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView21;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView22;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView23;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView24;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView25;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView26;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView27;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView28;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView5;
  @NonNull
  private final androidx.appcompat.widget.AppCompatButton mboundView6;
  @NonNull
  private final android.widget.ImageButton mboundView7;
  @NonNull
  private final android.widget.ImageButton mboundView8;
  @NonNull
  private final android.widget.ImageButton mboundView9;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback27;
  @Nullable
  private final android.view.View.OnClickListener mCallback17;
  @Nullable
  private final android.view.View.OnClickListener mCallback25;
  @Nullable
  private final android.view.View.OnClickListener mCallback15;
  @Nullable
  private final android.view.View.OnClickListener mCallback23;
  @Nullable
  private final android.view.View.OnClickListener mCallback13;
  @Nullable
  private final android.view.View.OnClickListener mCallback21;
  @Nullable
  private final android.view.View.OnClickListener mCallback11;
  @Nullable
  private final android.view.View.OnClickListener mCallback29;
  @Nullable
  private final android.view.View.OnClickListener mCallback19;
  @Nullable
  private final android.view.View.OnClickListener mCallback8;
  @Nullable
  private final android.widget.CompoundButton.OnCheckedChangeListener mCallback6;
  @Nullable
  private final android.widget.CompoundButton.OnCheckedChangeListener mCallback4;
  @Nullable
  private final android.view.View.OnClickListener mCallback30;
  @Nullable
  private final android.view.View.OnClickListener mCallback20;
  @Nullable
  private final android.view.View.OnClickListener mCallback16;
  @Nullable
  private final android.view.View.OnClickListener mCallback28;
  @Nullable
  private final android.view.View.OnClickListener mCallback14;
  @Nullable
  private final android.view.View.OnClickListener mCallback26;
  @Nullable
  private final android.view.View.OnClickListener mCallback12;
  @Nullable
  private final android.view.View.OnClickListener mCallback24;
  @Nullable
  private final android.view.View.OnClickListener mCallback10;
  @Nullable
  private final android.view.View.OnClickListener mCallback22;
  @Nullable
  private final android.view.View.OnClickListener mCallback9;
  @Nullable
  private final android.view.View.OnClickListener mCallback18;
  @Nullable
  private final android.view.View.OnClickListener mCallback7;
  @Nullable
  private final android.widget.CompoundButton.OnCheckedChangeListener mCallback5;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  private long mDirtyFlags = -1L;
  /**
   * mapBindings walks the view tree under root and fills an array of 30 slots, indexes 0 to 29,
   * that the private constructor then unpacks.
   */
  public VirtualKeysBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  private VirtualKeysBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 4 is alt, 3 is ctrl, 29 is hide and 2 is shift. These indexes also equal the callback
    // sourceIds for the three toggles. The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
      , (android.widget.ToggleButton) bindings[4]
      , (android.widget.ToggleButton) bindings[3]
      , (android.widget.ImageButton) bindings[29]
      , (android.widget.ToggleButton) bindings[2]
      );
    // Each view's tag from the layout is cleared once the view has been captured, which leaves the
    // tag free for other use.
    this.altBtn.setTag(null);
    this.ctrlBtn.setTag(null);
    this.mboundView0 = (android.widget.HorizontalScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageButton) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (android.widget.ImageButton) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (androidx.appcompat.widget.AppCompatButton) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (androidx.appcompat.widget.AppCompatButton) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (androidx.appcompat.widget.AppCompatButton) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView14 = (androidx.appcompat.widget.AppCompatButton) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView15 = (androidx.appcompat.widget.AppCompatButton) bindings[15];
    this.mboundView15.setTag(null);
    this.mboundView16 = (androidx.appcompat.widget.AppCompatButton) bindings[16];
    this.mboundView16.setTag(null);
    this.mboundView17 = (androidx.appcompat.widget.AppCompatButton) bindings[17];
    this.mboundView17.setTag(null);
    this.mboundView18 = (androidx.appcompat.widget.AppCompatButton) bindings[18];
    this.mboundView18.setTag(null);
    this.mboundView19 = (androidx.appcompat.widget.AppCompatButton) bindings[19];
    this.mboundView19.setTag(null);
    this.mboundView20 = (androidx.appcompat.widget.AppCompatButton) bindings[20];
    this.mboundView20.setTag(null);
    this.mboundView21 = (androidx.appcompat.widget.AppCompatButton) bindings[21];
    this.mboundView21.setTag(null);
    this.mboundView22 = (androidx.appcompat.widget.AppCompatButton) bindings[22];
    this.mboundView22.setTag(null);
    this.mboundView23 = (androidx.appcompat.widget.AppCompatButton) bindings[23];
    this.mboundView23.setTag(null);
    this.mboundView24 = (androidx.appcompat.widget.AppCompatButton) bindings[24];
    this.mboundView24.setTag(null);
    this.mboundView25 = (androidx.appcompat.widget.AppCompatButton) bindings[25];
    this.mboundView25.setTag(null);
    this.mboundView26 = (androidx.appcompat.widget.AppCompatButton) bindings[26];
    this.mboundView26.setTag(null);
    this.mboundView27 = (androidx.appcompat.widget.AppCompatButton) bindings[27];
    this.mboundView27.setTag(null);
    this.mboundView28 = (androidx.appcompat.widget.AppCompatButton) bindings[28];
    this.mboundView28.setTag(null);
    this.mboundView5 = (androidx.appcompat.widget.AppCompatButton) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (androidx.appcompat.widget.AppCompatButton) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.ImageButton) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.ImageButton) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (android.widget.ImageButton) bindings[9];
    this.mboundView9.setTag(null);
    this.shiftBtn.setTag(null);
    // Links this binding to the root view, so a later lookup on that view returns this instance.
    setRootTag(root);
    // listeners
    mCallback27 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 25);
    // Each mCallbackN field gets sourceId N minus 2. For example, mCallback17 gets 15, which the
    // click switch maps to KEYCODE_INSERT, and mCallback3 gets 1, which maps to META_LEFT.
    // Renumbering a listener here without changing its switch case sends a different key.
    mCallback17 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 15);
    mCallback25 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 23);
    mCallback15 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 13);
    mCallback23 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 21);
    mCallback13 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 11);
    mCallback21 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 19);
    mCallback11 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 9);
    mCallback29 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 27);
    mCallback19 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 17);
    mCallback8 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 6);
    mCallback6 = new com.ralmerio.avnc.generated.callback.OnCheckedChangeListener(this, 4);
    mCallback4 = new com.ralmerio.avnc.generated.callback.OnCheckedChangeListener(this, 2);
    mCallback30 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 28);
    mCallback20 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 18);
    mCallback16 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 14);
    mCallback28 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 26);
    mCallback14 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 12);
    mCallback26 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 24);
    mCallback12 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 10);
    mCallback24 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 22);
    mCallback10 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 8);
    mCallback22 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 20);
    mCallback9 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 7);
    mCallback18 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 16);
    mCallback7 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 5);
    mCallback5 = new com.ralmerio.avnc.generated.callback.OnCheckedChangeListener(this, 3);
    mCallback3 = new com.ralmerio.avnc.generated.callback.OnClickListener(this, 1);
    // This must run after every listener field is assigned, because the pass it schedules installs
    // those listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flags are replaced rather than ORed, because 0x4 alone already triggers both the
        // listener pass and the visibility pass. This also overwrites the initial -1.
        mDirtyFlags = 0x4L;
    }
    // Only schedules the update; the views change later in executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts, including the 0x2 bit for h, even though that bit alone leads to no
        // view changes.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Returns false for any id other than showAll or h. For showAll, the value must be a non-null
   * Boolean, because the cast unboxes it and a null would throw NullPointerException.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.showAll == variableId) {
      setShowAll((boolean) variable);
    }
    else if (BR.h == variableId) {
      setH((com.ralmerio.avnc.ui.vnc.KeyHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The order is: store the field, mark bit 0x1 under the lock, notify observers of BR.showAll,
   * then schedule the rebind that applies visibility.
   */
  public void setShowAll(boolean ShowAll) {
    this.mShowAll = ShowAll;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.showAll);
    super.requestRebind();
  }
  /**
   * Sets bit 0x2, but executeBindings does no work for that bit alone. The new handler takes
   * effect on the next click or toggle, because the callbacks read mH at that moment.
   */
  public void setH(@Nullable com.ralmerio.avnc.ui.vnc.KeyHandler H) {
    this.mH = H;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.h);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared in one locked step. A setter that runs while this pass
    // executes then sets a fresh bit and schedules another pass instead of losing its update.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The current variables are copied into locals so that the whole pass uses one consistent pair
    // of values.
    boolean showAll = mShowAll;
    com.ralmerio.avnc.ui.vnc.KeyHandler h = mH;

    // 0x5 is the showAll bit 0x1 plus the full-rebind bit 0x4. For example, flags 0x2 (only h
    // changed) give 0 and skip the visibility pass, while flags 0x1 give 1 and run it.
    long dirtyFlagsOn2 = dirtyFlags & 0x5L;

    // Only a full rebind attaches listeners. The callback objects never change, so attaching them
    // once is enough, and later showAll or h updates skip this block.
    if ((dirtyFlags & 0x4L) != 0L) {
        // alt gets id 4 (ALT_RIGHT) and ctrl gets id 3 (CTRL_RIGHT); shift gets id 2 further down.
        this.altBtn.setOnCheckedChangeListener(mCallback6);
        this.ctrlBtn.setOnCheckedChangeListener(mCallback5);
        // mboundView1 (META_LEFT) gets a click listener but no repeatableKeyBinding call, unlike
        // every plain button below.
        this.mboundView1.setOnClickListener(mCallback3);
        this.mboundView10.setOnClickListener(mCallback12);
        // Each plain button from index 5 to 28 is paired with
        // VirtualKeysKt.repeatableKeyBinding(view, true), called right after its click listener is
        // set.
        VirtualKeysKt.repeatableKeyBinding(this.mboundView10, true);
        this.mboundView11.setOnClickListener(mCallback13);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView11, true);
        this.mboundView12.setOnClickListener(mCallback14);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView12, true);
        this.mboundView13.setOnClickListener(mCallback15);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView13, true);
        this.mboundView14.setOnClickListener(mCallback16);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView14, true);
        this.mboundView15.setOnClickListener(mCallback17);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView15, true);
        this.mboundView16.setOnClickListener(mCallback18);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView16, true);
        this.mboundView17.setOnClickListener(mCallback19);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView17, true);
        this.mboundView18.setOnClickListener(mCallback20);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView18, true);
        this.mboundView19.setOnClickListener(mCallback21);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView19, true);
        this.mboundView20.setOnClickListener(mCallback22);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView20, true);
        this.mboundView21.setOnClickListener(mCallback23);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView21, true);
        this.mboundView22.setOnClickListener(mCallback24);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView22, true);
        this.mboundView23.setOnClickListener(mCallback25);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView23, true);
        this.mboundView24.setOnClickListener(mCallback26);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView24, true);
        this.mboundView25.setOnClickListener(mCallback27);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView25, true);
        this.mboundView26.setOnClickListener(mCallback28);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView26, true);
        this.mboundView27.setOnClickListener(mCallback29);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView27, true);
        this.mboundView28.setOnClickListener(mCallback30);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView28, true);
        this.mboundView5.setOnClickListener(mCallback7);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView5, true);
        this.mboundView6.setOnClickListener(mCallback8);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView6, true);
        this.mboundView7.setOnClickListener(mCallback9);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView7, true);
        this.mboundView8.setOnClickListener(mCallback10);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView8, true);
        this.mboundView9.setOnClickListener(mCallback11);
        VirtualKeysKt.repeatableKeyBinding(this.mboundView9, true);
        // Attached last; shift is the only toggle that is also in the showAll visibility group
        // below.
        this.shiftBtn.setOnCheckedChangeListener(mCallback4);
    }
    // This runs on a showAll change or a full rebind. It covers 20 views: indexes 11 to 28, index
    // 6 and shiftBtn. Views 1, 5 and 7 to 10, alt, ctrl and hide are never passed to
    // visibilityAdapter.
    if (dirtyFlagsOn2 != 0) {
        BindingKt.visibilityAdapter(this.mboundView11, showAll);
        BindingKt.visibilityAdapter(this.mboundView12, showAll);
        BindingKt.visibilityAdapter(this.mboundView13, showAll);
        BindingKt.visibilityAdapter(this.mboundView14, showAll);
        BindingKt.visibilityAdapter(this.mboundView15, showAll);
        BindingKt.visibilityAdapter(this.mboundView16, showAll);
        BindingKt.visibilityAdapter(this.mboundView17, showAll);
        BindingKt.visibilityAdapter(this.mboundView18, showAll);
        BindingKt.visibilityAdapter(this.mboundView19, showAll);
        BindingKt.visibilityAdapter(this.mboundView20, showAll);
        BindingKt.visibilityAdapter(this.mboundView21, showAll);
        BindingKt.visibilityAdapter(this.mboundView22, showAll);
        BindingKt.visibilityAdapter(this.mboundView23, showAll);
        BindingKt.visibilityAdapter(this.mboundView24, showAll);
        BindingKt.visibilityAdapter(this.mboundView25, showAll);
        BindingKt.visibilityAdapter(this.mboundView26, showAll);
        BindingKt.visibilityAdapter(this.mboundView27, showAll);
        BindingKt.visibilityAdapter(this.mboundView28, showAll);
        BindingKt.visibilityAdapter(this.mboundView6, showAll);
        BindingKt.visibilityAdapter(this.shiftBtn, showAll);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.ralmerio.avnc.ui.vnc.KeyHandler h = mH;
    boolean hJavaLangObjectNull;
    // h != null
    hJavaLangObjectNull = false;
    // With h null, the click is dropped and no key is sent. Ids 2, 3 and 4 belong to the
    // checked-change listeners and match no case here, so they do nothing.
    switch(sourceId) {
      case 1: {
        // h.onKey(android.view.KeyEvent.KEYCODE_META_LEFT)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_META_LEFT);
        }
        break;
      }
      // The cases are not in numeric order. F1 to F12 use consecutive ids 17 to 28, so Fn has id
      // 16 + n; for example, F9 is 25.
      case 25: {
        // h.onKey(android.view.KeyEvent.KEYCODE_F9)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_F9);
        }
        break;
      }
      case 15: {
        // h.onKey(android.view.KeyEvent.KEYCODE_INSERT)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_INSERT);
        }
        break;
      }
      case 23: {
        // h.onKey(android.view.KeyEvent.KEYCODE_F7)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_F7);
        }
        break;
      }
      // Ids 11 to 16 cover the navigation block in the order HOME, END, PAGE_UP, PAGE_DOWN, INSERT
      // and FORWARD_DEL. This case is id 13.
      case 13: {
        // h.onKey(android.view.KeyEvent.KEYCODE_PAGE_UP)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_PAGE_UP);
        }
        break;
      }
      case 21: {
        // h.onKey(android.view.KeyEvent.KEYCODE_F5)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_F5);
        }
        break;
      }
      case 11: {
        // h.onKey(android.view.KeyEvent.KEYCODE_MOVE_HOME)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_MOVE_HOME);
        }
        break;
      }
      case 19: {
        // h.onKey(android.view.KeyEvent.KEYCODE_F3)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_F3);
        }
        break;
      }
      // The arrow keys use ids 7 to 10 in the order left, up, down, right. This makes id 9, on
      // mboundView9, DPAD_DOWN.
      case 9: {
        // h.onKey(android.view.KeyEvent.KEYCODE_DPAD_DOWN)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_DPAD_DOWN);
        }
        break;
      }
      case 27: {
        // h.onKey(android.view.KeyEvent.KEYCODE_F11)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_F11);
        }
        break;
      }
      case 17: {
        // h.onKey(android.view.KeyEvent.KEYCODE_F1)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_F1);
        }
        break;
      }
      // Escape is id 6, on mboundView6, which is in the showAll visibility group, while Tab (id 5)
      // is not.
      case 6: {
        // h.onKey(android.view.KeyEvent.KEYCODE_ESCAPE)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_ESCAPE);
        }
        break;
      }
      case 28: {
        // h.onKey(android.view.KeyEvent.KEYCODE_F12)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_F12);
        }
        break;
      }
      case 18: {
        // h.onKey(android.view.KeyEvent.KEYCODE_F2)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_F2);
        }
        break;
      }
      case 14: {
        // h.onKey(android.view.KeyEvent.KEYCODE_PAGE_DOWN)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_PAGE_DOWN);
        }
        break;
      }
      case 12: {
        // h.onKey(android.view.KeyEvent.KEYCODE_MOVE_END)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_MOVE_END);
        }
        break;
      }
      case 26: {
        // h.onKey(android.view.KeyEvent.KEYCODE_F10)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_F10);
        }
        break;
      }
      case 24: {
        // h.onKey(android.view.KeyEvent.KEYCODE_F8)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_F8);
        }
        break;
      }
      case 10: {
        // h.onKey(android.view.KeyEvent.KEYCODE_DPAD_RIGHT)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        break;
      }
      case 22: {
        // h.onKey(android.view.KeyEvent.KEYCODE_F6)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_F6);
        }
        break;
      }
      case 20: {
        // h.onKey(android.view.KeyEvent.KEYCODE_F4)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_F4);
        }
        break;
      }
      case 8: {
        // h.onKey(android.view.KeyEvent.KEYCODE_DPAD_UP)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_DPAD_UP);
        }
        break;
      }
      case 16: {
        // h.onKey(android.view.KeyEvent.KEYCODE_FORWARD_DEL)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_FORWARD_DEL);
        }
        break;
      }
      case 7: {
        // h.onKey(android.view.KeyEvent.KEYCODE_DPAD_LEFT)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_DPAD_LEFT);
        }
        break;
      }
      // Tab, on mboundView5, is the lowest plain-button id after meta (id 1). The ids between
      // them, 2 to 4, are the modifier toggles.
      case 5: {
        // h.onKey(android.view.KeyEvent.KEYCODE_TAB)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {


            h.onKey(android.view.KeyEvent.KEYCODE_TAB);
        }
        break;
      }
    }
  }
  /**
   * Runs for both checking and unchecking a toggle and passes isChecked through to h.onKeyEvent,
   * so the handler receives both states of each modifier.
   */
  @Override
  public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton buttonView, boolean isChecked) {
    // localize variables for thread safety
    com.ralmerio.avnc.ui.vnc.KeyHandler h = mH;
    // h != null
    boolean hJavaLangObjectNull;
    hJavaLangObjectNull = false;
    // Ids 2, 3 and 4 are shift, ctrl and alt, matching their bindings indexes. All three send
    // right-hand modifier key codes.
    switch(sourceId) {
      case 4: {
        // h.onKeyEvent(android.view.KeyEvent.KEYCODE_ALT_RIGHT, isChecked)
        hJavaLangObjectNull = (h) != (null);
        // If h is null, the button still changes its checked state but no event is sent for that
        // change.
        if (hJavaLangObjectNull) {



            h.onKeyEvent(android.view.KeyEvent.KEYCODE_ALT_RIGHT, isChecked);
        }
        break;
      }
      case 2: {
        // h.onKeyEvent(android.view.KeyEvent.KEYCODE_SHIFT_RIGHT, isChecked)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {



            h.onKeyEvent(android.view.KeyEvent.KEYCODE_SHIFT_RIGHT, isChecked);
        }
        break;
      }
      case 3: {
        // h.onKeyEvent(android.view.KeyEvent.KEYCODE_CTRL_RIGHT, isChecked)
        hJavaLangObjectNull = (h) != (null);
        if (hJavaLangObjectNull) {



            // Ctrl, on ctrlBtn through mCallback5 (id 3), is handled the same way as the other two
            // modifiers.
            h.onKeyEvent(android.view.KeyEvent.KEYCODE_CTRL_RIGHT, isChecked);
        }
        break;
      }
    }
  }
}
