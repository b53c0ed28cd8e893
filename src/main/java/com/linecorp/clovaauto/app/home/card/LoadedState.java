/*
 * Final SealedState subtype with no state, marking the loaded case.
 */
package com.linecorp.clovaauto.app.home.card;

public final class LoadedState extends SealedState {}
