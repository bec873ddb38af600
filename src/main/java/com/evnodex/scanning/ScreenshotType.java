package com.evnodex.scanning;

/**
 * The name goes into the file name, for example "screenshotCUSTOM.jpg".
 */
public enum ScreenshotType {
    /**
     * FULL screenshot type is used to capture whole screen.
     */
    FULL,
    /**
     * CUSTOM screenshot type is used to capture only part of the screen.
     */
    CUSTOM
}
