package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for Crashlytics Answers (analytics is a service this machine cannot reach): the answers kit.
 */
public class Answers extends Kit {
}
