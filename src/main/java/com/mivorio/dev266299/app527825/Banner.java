/*
 * Marker interface that declares nothing beyond what it inherits from BannerBase.
 */
package com.mivorio.dev266299.app527825;

public interface Banner extends BannerBase {
}
