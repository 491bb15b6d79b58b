/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.torberel.trex.core;

class TaxonomyTree$1 {
}
