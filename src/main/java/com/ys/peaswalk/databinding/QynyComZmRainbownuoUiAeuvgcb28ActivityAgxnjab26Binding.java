/*
 * Holds the root LinearLayout of layout qyny_com_zm_rainbownuo_ui_aeuvgcb28_activity_agxnjab26 and
 * its TextView with id tv_text, built only through bind.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class QynyComZmRainbownuoUiAeuvgcb28ActivityAgxnjab26Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Called text even though the id it is found under is tv_text.
   */
  @NonNull
  public final TextView text;

  private QynyComZmRainbownuoUiAeuvgcb28ActivityAgxnjab26Binding(@NonNull LinearLayout rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QynyComZmRainbownuoUiAeuvgcb28ActivityAgxnjab26Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only after inflation, so bind receives the inflated LinearLayout
   * itself; passing attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static QynyComZmRainbownuoUiAeuvgcb28ActivityAgxnjab26Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qyny_com_zm_rainbownuo_ui_aeuvgcb28_activity_agxnjab26, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QynyComZmRainbownuoUiAeuvgcb28ActivityAgxnjab26Binding bind(@NonNull View rootView) {
    // The id is recorded so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_text;
      // If the view under tv_text is not a TextView, this assignment throws ClassCastException
      // instead of the missing-view error.
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayout.
      return new QynyComZmRainbownuoUiAeuvgcb28ActivityAgxnjab26Binding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
