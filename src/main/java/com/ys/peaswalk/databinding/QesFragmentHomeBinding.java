/*
 * Holds the view tree inflated from the qes_fragment_home layout: its root ConstraintLayout plus
 * thirty-nine child views, exposed as final fields so callers need no findViewById calls of their
 * own. Both inflate overloads end in bind, which looks up every required id under the root and
 * passes the results to the private constructor, so bind is the only way an instance comes into
 * being. A layout lacking any of these ids makes bind throw instead of returning a partly filled
 * object, so every public field is non-null once an instance exists. The object keeps only these
 * references and no other state.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

/**
 * Instances never change after construction: every field is final and set once from bind's
 * lookups.
 */
public final class QesFragmentHomeBinding implements ViewBinding {
  /**
   * Private so callers reach the root through getRoot; it is typed ConstraintLayout because bind
   * casts the view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView container;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View content;

  /**
   * A Guideline draws nothing and only anchors the constraints of other views, so changing its
   * position moves those views rather than showing anything itself.
   */
  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelList;

  @NonNull
  public final TextView netConnect;

  @NonNull
  public final TextView netDelay;

  @NonNull
  public final TextView netDelayOptimize;

  @NonNull
  public final TextView netDelayTime;

  @NonNull
  public final TextView netName;

  @NonNull
  public final TextView netOptimizeTime;

  @NonNull
  public final TextView netStable;

  @NonNull
  public final TextView netStableFactor;

  @NonNull
  public final Button netTest;

  @NonNull
  public final TextView netUnit;

  @NonNull
  public final ImageView netWifi;

  @NonNull
  public final Button safeTest;

  @NonNull
  public final LinearLayoutCompat testHolder;

  @NonNull
  public final LinearLayout wifiConnectState;

  @NonNull
  public final TextView wifiConnectTip;

  @NonNull
  public final ImageView wifiConnecting;

  @NonNull
  public final ImageView wifiInitial;

  @NonNull
  public final ImageView wifiIpQuery;

  /**
   * No adapter or layout manager is set here; a caller must supply them before any items appear.
   */
  @NonNull
  public final RecyclerView wifiList;

  @NonNull
  public final TextView wifiNotFound;

  @NonNull
  public final ImageButton wifiRefresh;

  @NonNull
  public final ImageView wifiScanRotate;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility or elevation applies to
   * every view it references, so one call can show or hide several views together.
   */
  @NonNull
  public final Group wifiScanf;

  @NonNull
  public final Group wifiSearch;

  @NonNull
  public final TextView wifiSearch1;

  @NonNull
  public final TextView wifiSearch2;

  @NonNull
  public final ImageView wifiSearch3;

  @NonNull
  public final ImageView wifiSearch4;

  @NonNull
  public final ImageView wifiSearch5;

  @NonNull
  public final Button wifiSearchContinue;

  @NonNull
  public final ImageView wifiSearchIco;

  @NonNull
  public final ImageView wifiSignal;

  @NonNull
  public final Group wifiState;

  @NonNull
  public final ImageView wifiTesting;

  /**
   * Private and called only from bind after every lookup has succeeded, so no argument arriving
   * here is null; it copies references and checks nothing.
   */
  private QesFragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView container,
      @NonNull View content, @NonNull Guideline guidelineMiddle, @NonNull ImageView imageView,
      @NonNull TextView labelList, @NonNull TextView netConnect, @NonNull TextView netDelay,
      @NonNull TextView netDelayOptimize, @NonNull TextView netDelayTime,
      @NonNull TextView netName, @NonNull TextView netOptimizeTime, @NonNull TextView netStable,
      @NonNull TextView netStableFactor, @NonNull Button netTest, @NonNull TextView netUnit,
      @NonNull ImageView netWifi, @NonNull Button safeTest,
      @NonNull LinearLayoutCompat testHolder, @NonNull LinearLayout wifiConnectState,
      @NonNull TextView wifiConnectTip, @NonNull ImageView wifiConnecting,
      @NonNull ImageView wifiInitial, @NonNull ImageView wifiIpQuery,
      @NonNull RecyclerView wifiList, @NonNull TextView wifiNotFound,
      @NonNull ImageButton wifiRefresh, @NonNull ImageView wifiScanRotate,
      @NonNull Group wifiScanf, @NonNull Group wifiSearch, @NonNull TextView wifiSearch1,
      @NonNull TextView wifiSearch2, @NonNull ImageView wifiSearch3,
      @NonNull ImageView wifiSearch4, @NonNull ImageView wifiSearch5,
      @NonNull Button wifiSearchContinue, @NonNull ImageView wifiSearchIco,
      @NonNull ImageView wifiSignal, @NonNull Group wifiState, @NonNull ImageView wifiTesting) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.guidelineMiddle = guidelineMiddle;
    this.imageView = imageView;
    this.labelList = labelList;
    this.netConnect = netConnect;
    this.netDelay = netDelay;
    this.netDelayOptimize = netDelayOptimize;
    this.netDelayTime = netDelayTime;
    this.netName = netName;
    this.netOptimizeTime = netOptimizeTime;
    this.netStable = netStable;
    this.netStableFactor = netStableFactor;
    this.netTest = netTest;
    this.netUnit = netUnit;
    this.netWifi = netWifi;
    this.safeTest = safeTest;
    this.testHolder = testHolder;
    this.wifiConnectState = wifiConnectState;
    this.wifiConnectTip = wifiConnectTip;
    this.wifiConnecting = wifiConnecting;
    this.wifiInitial = wifiInitial;
    this.wifiIpQuery = wifiIpQuery;
    this.wifiList = wifiList;
    this.wifiNotFound = wifiNotFound;
    this.wifiRefresh = wifiRefresh;
    this.wifiScanRotate = wifiScanRotate;
    this.wifiScanf = wifiScanf;
    this.wifiSearch = wifiSearch;
    this.wifiSearch1 = wifiSearch1;
    this.wifiSearch2 = wifiSearch2;
    this.wifiSearch3 = wifiSearch3;
    this.wifiSearch4 = wifiSearch4;
    this.wifiSearch5 = wifiSearch5;
    this.wifiSearchContinue = wifiSearchContinue;
    this.wifiSearchIco = wifiSearchIco;
    this.wifiSignal = wifiSignal;
    this.wifiState = wifiState;
    this.wifiTesting = wifiTesting;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout; the same object comes back on
   * every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container from which to build LayoutParams for the
   * root's layout_ attributes, so the returned root carries none until it is added somewhere.
   */
  @NonNull
  public static QesFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used during inflation only to build the root's LayoutParams; attaching happens as a
   * separate step so that bind receives the inflated root itself, because inflating with
   * attachToRoot true would return the parent instead.
   */
  @NonNull
  public static QesFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qes_fragment_home, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown while the root
    // stays added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere from this layout; the view passed in must be a
   * ConstraintLayout, or the cast before construction throws ClassCastException once all lookups
   * have passed.
   */
  @NonNull
  public static QesFragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block and skips construction, landing on the
    // error code after it; the only normal exit from the block is the return.
    missingId: {
      // findViewById searches rootView and its descendants and returns a single match, so if the
      // layout repeats an id, only one of those views is bound.
      id = R.id.container;
      CardView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = rootView.findViewById(id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.label_list;
      TextView labelList = rootView.findViewById(id);
      if (labelList == null) {
        break missingId;
      }

      id = R.id.net_connect;
      TextView netConnect = rootView.findViewById(id);
      if (netConnect == null) {
        break missingId;
      }

      id = R.id.net_delay;
      TextView netDelay = rootView.findViewById(id);
      if (netDelay == null) {
        break missingId;
      }

      id = R.id.net_delay_optimize;
      TextView netDelayOptimize = rootView.findViewById(id);
      if (netDelayOptimize == null) {
        break missingId;
      }

      id = R.id.net_delay_time;
      TextView netDelayTime = rootView.findViewById(id);
      if (netDelayTime == null) {
        break missingId;
      }

      // Checks run in a fixed order and stop at the first null: if net_name and wifi_list were
      // both absent, the break here fires first, the message names net_name, and wifi_list is
      // never looked up.
      id = R.id.net_name;
      TextView netName = rootView.findViewById(id);
      if (netName == null) {
        break missingId;
      }

      id = R.id.net_optimize_time;
      TextView netOptimizeTime = rootView.findViewById(id);
      if (netOptimizeTime == null) {
        break missingId;
      }

      id = R.id.net_stable;
      TextView netStable = rootView.findViewById(id);
      if (netStable == null) {
        break missingId;
      }

      id = R.id.net_stable_factor;
      TextView netStableFactor = rootView.findViewById(id);
      if (netStableFactor == null) {
        break missingId;
      }

      id = R.id.net_test;
      // findViewById takes its return type from the variable, so a view with this id that is not a
      // Button makes this assignment throw ClassCastException rather than the missing-view error.
      Button netTest = rootView.findViewById(id);
      if (netTest == null) {
        break missingId;
      }

      id = R.id.net_unit;
      TextView netUnit = rootView.findViewById(id);
      if (netUnit == null) {
        break missingId;
      }

      id = R.id.net_wifi;
      ImageView netWifi = rootView.findViewById(id);
      if (netWifi == null) {
        break missingId;
      }

      id = R.id.safe_test;
      Button safeTest = rootView.findViewById(id);
      if (safeTest == null) {
        break missingId;
      }

      id = R.id.test_holder;
      LinearLayoutCompat testHolder = rootView.findViewById(id);
      if (testHolder == null) {
        break missingId;
      }

      id = R.id.wifi_connect_state;
      LinearLayout wifiConnectState = rootView.findViewById(id);
      if (wifiConnectState == null) {
        break missingId;
      }

      id = R.id.wifi_connect_tip;
      TextView wifiConnectTip = rootView.findViewById(id);
      if (wifiConnectTip == null) {
        break missingId;
      }

      id = R.id.wifi_connecting;
      ImageView wifiConnecting = rootView.findViewById(id);
      if (wifiConnecting == null) {
        break missingId;
      }

      id = R.id.wifi_initial;
      ImageView wifiInitial = rootView.findViewById(id);
      if (wifiInitial == null) {
        break missingId;
      }

      id = R.id.wifi_ip_query;
      ImageView wifiIpQuery = rootView.findViewById(id);
      if (wifiIpQuery == null) {
        break missingId;
      }

      id = R.id.wifi_list;
      RecyclerView wifiList = rootView.findViewById(id);
      if (wifiList == null) {
        break missingId;
      }

      id = R.id.wifi_not_found;
      TextView wifiNotFound = rootView.findViewById(id);
      if (wifiNotFound == null) {
        break missingId;
      }

      id = R.id.wifiRefresh;
      ImageButton wifiRefresh = rootView.findViewById(id);
      if (wifiRefresh == null) {
        break missingId;
      }

      id = R.id.wifi_scan_rotate;
      ImageView wifiScanRotate = rootView.findViewById(id);
      if (wifiScanRotate == null) {
        break missingId;
      }

      id = R.id.wifi_scanf;
      Group wifiScanf = rootView.findViewById(id);
      if (wifiScanf == null) {
        break missingId;
      }

      id = R.id.wifi_search;
      Group wifiSearch = rootView.findViewById(id);
      if (wifiSearch == null) {
        break missingId;
      }

      id = R.id.wifi_search1;
      TextView wifiSearch1 = rootView.findViewById(id);
      if (wifiSearch1 == null) {
        break missingId;
      }

      id = R.id.wifi_search2;
      TextView wifiSearch2 = rootView.findViewById(id);
      if (wifiSearch2 == null) {
        break missingId;
      }

      id = R.id.wifi_search3;
      ImageView wifiSearch3 = rootView.findViewById(id);
      if (wifiSearch3 == null) {
        break missingId;
      }

      id = R.id.wifi_search4;
      ImageView wifiSearch4 = rootView.findViewById(id);
      if (wifiSearch4 == null) {
        break missingId;
      }

      id = R.id.wifi_search5;
      ImageView wifiSearch5 = rootView.findViewById(id);
      if (wifiSearch5 == null) {
        break missingId;
      }

      id = R.id.wifi_search_continue;
      Button wifiSearchContinue = rootView.findViewById(id);
      if (wifiSearchContinue == null) {
        break missingId;
      }

      id = R.id.wifi_search_ico;
      ImageView wifiSearchIco = rootView.findViewById(id);
      if (wifiSearchIco == null) {
        break missingId;
      }

      id = R.id.wifi_signal;
      ImageView wifiSignal = rootView.findViewById(id);
      if (wifiSignal == null) {
        break missingId;
      }

      id = R.id.wifi_state;
      Group wifiState = rootView.findViewById(id);
      if (wifiState == null) {
        break missingId;
      }

      id = R.id.wifi_testing;
      ImageView wifiTesting = rootView.findViewById(id);
      if (wifiTesting == null) {
        break missingId;
      }

      // The root's class is checked only here: a root of another class passes every lookup and
      // then fails with ClassCastException.
      return new QesFragmentHomeBinding((ConstraintLayout) rootView, container, content,
          guidelineMiddle, imageView, labelList, netConnect, netDelay, netDelayOptimize,
          netDelayTime, netName, netOptimizeTime, netStable, netStableFactor, netTest, netUnit,
          netWifi, safeTest, testHolder, wifiConnectState, wifiConnectTip, wifiConnecting,
          wifiInitial, wifiIpQuery, wifiList, wifiNotFound, wifiRefresh, wifiScanRotate, wifiScanf,
          wifiSearch, wifiSearch1, wifiSearch2, wifiSearch3, wifiSearch4, wifiSearch5,
          wifiSearchContinue, wifiSearchIco, wifiSignal, wifiState, wifiTesting);
    }
    // Reached only through a break, so id still holds the lookup that failed; getResourceName
    // turns it into the package:type/entry form, for example one ending in id/net_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what keeps every field non-null; nothing is partly
    // built, because the constructor is never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
