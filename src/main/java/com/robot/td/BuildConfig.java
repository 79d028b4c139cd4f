package com.robot.td;

public final class BuildConfig {
}
