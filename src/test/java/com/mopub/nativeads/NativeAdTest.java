/*
 * Exercises the native ad adapters under Robolectric without a network: test hooks on MoPubNative
 * and AdLoader replace real requests with a fixed adapter, a fake ad or a fake error code. One
 * test follows a Google ad through the loading screen of a real reverse job. The others check the
 * Flurry renderer's layout, and the Google adapter's error mapping and rating filter. The hooks
 * are reset after each test, so none carries into the next.
 */
package com.mopub.nativeads;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import torranix.videoeditor.reverse.R;
import torranix.videoeditor.reverse.ReverseApp;
import torranix.videoeditor.reverse.ReverseTestCase;
import torranix.videoeditor.reverse.ui.videoeditor.loading.VideoEditorLoadingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest extends ReverseTestCase {

    @After
    public void noMoreTestAds() {
        // Runs after every test so the next one starts with no adapter and no ad, and with error
        // code 3 as the default again, which the adapter reports as NETWORK_NO_FILL.
        MoPubNative.setTestAdapter(null, null);
        AdLoader.setTestAd(null);
        AdLoader.setTestErrorCode(3);
    }

    /**
     * Builds a fake install ad with fixed texts. Its icon and its only image both point to a
     * bundled example picture, and its rating is whatever the caller passes, null included, so
     * tests can drive the adapter's rating check.
     */
    static NativeAppInstallAd installAd(final Double rating) {
        final NativeAd.Image image = new NativeAd.Image() {
            @Override
            public Uri getUri() {
                return Uri.parse("file:///android_asset/example/Reverse-Latte-Art.jpg");
            }
        };
        return new NativeAppInstallAd() {
            public CharSequence getHeadline() {
                return "Reverse everything";
            }

            public CharSequence getBody() {
                return "Play it backwards";
            }

            public CharSequence getCallToAction() {
                return "Install";
            }

            public Double getStarRating() {
                return rating;
            }

            public CharSequence getStore() {
                return "Play Store";
            }

            public CharSequence getPrice() {
                return "Free";
            }

            public List<Image> getImages() {
                return Collections.singletonList(image);
            }

            public Image getIcon() {
                return image;
            }

            public Bundle getExtras() {
                return new Bundle();
            }

            public void destroy() {
            }
        };
    }

    /**
     * Runs GoogleNative as MoPub would and returns what it reported: an ad or an error code.
     */
    private static List<Object> load(Map<String, String> serverExtras) {
        // The list is returned right after loadNativeAd, so the tests rely on the adapter
        // reporting synchronously under the test loader; an empty list means nothing was reported.
        final List<Object> reports = new ArrayList<>();
        new GoogleNative().loadNativeAd(ReverseApp.getInstance(), new CustomEventNative.CustomEventNativeListener() {
            @Override
            public void onNativeAdLoaded(BaseNativeAd nativeAd) {
                reports.add(nativeAd);
            }

            @Override
            public void onNativeAdFailed(NativeErrorCode errorCode) {
                reports.add(errorCode);
            }
        }, new HashMap<String, Object>(), serverExtras);
        return reports;
    }

    @Test
    public void googleAdIsRenderedOnTheLoadingScreenAfterASecond() throws Exception {
        // A real file the reverse job can read, made with the machine's ffmpeg.
        File clip = makeColourClip(new File(ReverseApp.getInstance().getFilesDir(), "clip.mp4"));
        // The media player shadow reports 3000 ms, which matches the requested end of the clip.
        registerMedia(3000);
        // Without bound services the loading screen could not run its ffmpeg steps.
        bindFfmpegServices();
        // MoPub is pointed at GoogleNative with a placement, and AdLoader answers with the fake ad
        // rated 4.5.
        MoPubNative.setTestAdapter("com.mopub.nativeads.GoogleNative", Collections.singletonMap("placement_id", "test-placement"));
        NativeAppInstallAd ad = installAd(4.5);
        AdLoader.setTestAd(ad);

        // Taken before setup, which is when the ad is requested, so the wait below counts from the
        // request.
        long requested = System.currentTimeMillis();
        // Asks for the whole 0 to 3000 ms range without the original audio; setup drives the
        // activity from creation up to visible.
        VideoEditorLoadingActivity loading = Robolectric.buildActivity(VideoEditorLoadingActivity.class,
                new Intent().putExtra("arg_url", "file://" + clip.getPath())
                        .putExtra("arg_start_ms", 0).putExtra("arg_end_ms", 3000)
                        .putExtra("arg_need_orginal_audio", false)).setup().get();
        ViewGroup adView = (ViewGroup) loading.findViewById(R.id.adView);
        View head = loading.findViewById(R.id.headContainer);
        View adContainer = loading.findViewById(R.id.adContainer);
        // The ad is rendered into adView at once, even though its container is still hidden.
        assertEquals(1, adView.getChildCount());
        NativeAdView rendered = (NativeAdView) adView.getChildAt(0);
        assertSame(ad, rendered.getNativeAd());
        assertEquals("Reverse everything", ((TextView) rendered.findViewById(R.id.native_title)).getText().toString());
        assertEquals("Install", ((TextView) rendered.findViewById(R.id.native_cta)).getText().toString());
        assertEquals("Play Store", ((TextView) rendered.findViewById(R.id.native_advertiser)).getText().toString());
        // 4.5 lies inside the range the adapter keeps, so the stars show it exactly.
        assertEquals(4.5f, ((RatingBar) rendered.findViewById(R.id.native_stars)).getRating(), 0f);

        // The ad waits out what is left of a second since the request; the looper's clock stood
        // still while the screen was set up.
        long waited = System.currentTimeMillis() - requested;
        // If setup already took 950 ms or more, the hidden check is skipped, since the ad may
        // already be due.
        if (waited < 950) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(950 - waited));
            assertEquals(View.GONE, adContainer.getVisibility());
        }
        // One more second passes the delay in every case.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, adContainer.getVisibility());
        assertEquals(View.GONE, head.getVisibility());
        // Closing brings the head back and hides the ad again.
        loading.findViewById(R.id.adClose).performClick();
        assertEquals(View.VISIBLE, head.getVisibility());
        assertEquals(View.GONE, adContainer.getVisibility());
        // The test ends only when the loading screen finishes on its own while the bound services
        // run the job, and it gives up after two minutes.
        waitFor(loading::isFinishing, 120000);
    }

    @Test
    public void flurryRendererPutsTheVideoContainerInPlaceOfTheMainImage() {
        // Creates the ad view with no parent and with only the main image id bound.
        View adView = new FlurryNativeAdRenderer(new ViewBinder.Builder(R.layout.view_ad_render)
                .mainImageId(R.id.native_main_image).build()).createAdView(ReverseApp.getInstance(), null);
        View mainImage = adView.findViewById(R.id.native_main_image);
        ViewGroup parent = (ViewGroup) mainImage.getParent();
        // The main image is hidden, and a FrameLayout, the video container, sits right after it in
        // the same parent.
        assertEquals(View.GONE, mainImage.getVisibility());
        assertTrue(parent.getChildAt(parent.indexOfChild(mainImage) + 1) instanceof FrameLayout);
    }

    @Test
    public void googleAdapterReportsItsErrorsAndKeepsOnlyValidRatings() {
        // Without placement_id the adapter reports a configuration error and makes no request.
        assertEquals(Collections.singletonList(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR),
                load(new HashMap<String, String>()));
        Map<String, String> placement = Collections.singletonMap("placement_id", "test-placement");
        NativeErrorCode[] expected = {NativeErrorCode.NETWORK_INVALID_STATE, NativeErrorCode.NETWORK_INVALID_REQUEST,
                NativeErrorCode.CONNECTION_ERROR, NativeErrorCode.NETWORK_NO_FILL, NativeErrorCode.UNSPECIFIED};
        // Paired with expected by index: 0 is invalid state, 1 invalid request, 2 connection, 3 no
        // fill, and 7 falls through to UNSPECIFIED.
        int[] codes = {0, 1, 2, 3, 7};
        for (int i = 0; i < codes.length; i++) {
            AdLoader.setTestErrorCode(codes[i]);
            assertEquals(Collections.singletonList(expected[i]), load(placement));
        }

        // Ratings outside 0 to 5 are dropped, so 5.5 and -0.5 both give null, while other fields
        // such as the price extra still come through.
        AdLoader.setTestAd(installAd(5.5));
        GoogleNative.GoogleNativeAd tooHigh = (GoogleNative.GoogleNativeAd) load(placement).get(0);
        assertNull(tooHigh.getStarRating());
        assertEquals("Free", tooHigh.getExtra("price"));
        AdLoader.setTestAd(installAd(-0.5));
        assertNull(((GoogleNative.GoogleNativeAd) load(placement).get(0)).getStarRating());
        AdLoader.setTestAd(installAd(5.0));
        final List<Object> reports = new ArrayList<>();
        // Built directly, without the loader, to confirm that 5.0, the top of the range, is kept
        // and to see what prepare reports.
        GoogleNative.GoogleNativeAd valid = new GoogleNative.GoogleAppInstallAd(ReverseApp.getInstance(), installAd(5.0),
                new CustomEventNative.CustomEventNativeListener() {
                    @Override
                    public void onNativeAdLoaded(BaseNativeAd nativeAd) {
                    }

                    @Override
                    public void onNativeAdFailed(NativeErrorCode errorCode) {
                        reports.add(errorCode);
                    }
                });
        assertEquals(5.0, valid.getStarRating(), 0);
        // A plain FrameLayout is not a NativeAdView, so prepare reports a renderer configuration
        // error through the listener.
        valid.prepare(new FrameLayout(ReverseApp.getInstance()));
        assertEquals(Collections.singletonList(NativeErrorCode.NATIVE_RENDERER_CONFIGURATION_ERROR), reports);
    }
}
