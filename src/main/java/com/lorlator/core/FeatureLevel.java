package com.lorlator.core;

/**
 * The edition of the application that a client has licensed, from the
 * smallest to the largest (Feature.disabled compares them in this order).
 */
public enum FeatureLevel {
	BRONZE,
	SILVER,
	GOLD
}
