package org.syrevio.data.model.response;

/**
 * The oEmbed reply of InstDownService.getDataInsta; nothing reads its fields.
 */
public class InstEntity {
}
