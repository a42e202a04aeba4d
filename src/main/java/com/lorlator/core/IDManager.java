package com.lorlator.core;

/**
 * The application's manager of object ids. The default-data updates take it and
 * hand it on to the data access objects that they call.
 */
public class IDManager {
}
