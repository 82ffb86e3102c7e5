/*
 * Declares an interface with no members, so it places no requirements on implementers.
 */
package com.privezo.nms.service;

public interface CacheProviders {

}
