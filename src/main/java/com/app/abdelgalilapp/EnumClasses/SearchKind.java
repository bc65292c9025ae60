package com.app.abdelgalilapp.EnumClasses;

import java.io.Serializable;

/**
 * Indicates the type of search.
 */
public enum SearchKind implements Serializable {AyaInSura,AyaInAllSuras,Duaa}
