/*
 * Declares an empty final class with no members.
 */
package com.GarreLix.FilQurba.Listing;

public final class listbuku$$ExternalSyntheticBackport3 {}
