/*
 * Checks the generated LoadingSpinnerBinding under Robolectric. inflate builds a LinearLayout
 * whose only child is the progress bar, and the three-argument inflate can attach that root to a
 * parent. bind rejects a view tree that lacks the progress bar.
 */
package com.ixsazo.pmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import org.robolectric.RuntimeEnvironment;

import com.ixsazo.pmp.databinding.LoadingSpinnerBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingSpinnerBindingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void inflateGivesLinearLayoutHoldingTheProgressBar() {
        LoadingSpinnerBinding binding = LoadingSpinnerBinding.inflate(inflater);
        LinearLayout root = binding.getRoot();
        // The root holds exactly one child, a ProgressBar with id progressBar, and the binding's
        // field points to that same view.
        assertEquals(1, root.getChildCount());
        assertTrue(root.getChildAt(0) instanceof ProgressBar);
        assertSame(root.getChildAt(0), binding.progressBar);
        assertEquals(Resources.id.progressBar, binding.progressBar.getId());
        // The one-argument inflate leaves the root without a parent.
        assertEquals(null, root.getParent());
    }

    @Test
    public void inflateWithAttachAddsRootToParent() {
        FrameLayout parent = new FrameLayout(context);
        // With attachToParent set to true, the root is added to the given parent as its only
        // child.
        LoadingSpinnerBinding binding = LoadingSpinnerBinding.inflate(inflater, parent, true);
        assertEquals(1, parent.getChildCount());
        assertSame(binding.getRoot(), parent.getChildAt(0));
    }

    @Test
    public void bindWithoutProgressBarThrows() {
        try {
            // A bare LinearLayout has no view with the progressBar id, so bind throws a
            // NullPointerException that names the missing view by its full resource name.
            LoadingSpinnerBinding.bind(new LinearLayout(context));
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.ixsazo.pmp:id/progressBar", e.getMessage());
        }
    }
}
