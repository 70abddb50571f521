/*
 * An empty response model class with no fields or methods.
 */
package org.syrevio.data.model.response;

public class InstHtmlEntity {
}
