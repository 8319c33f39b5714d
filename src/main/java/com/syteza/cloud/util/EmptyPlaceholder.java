/*
 * An empty package-private class with no fields or methods.
 */
package com.syteza.cloud.util;

class EmptyPlaceholder {
}
