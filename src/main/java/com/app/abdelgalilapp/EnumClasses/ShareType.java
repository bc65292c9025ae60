package com.app.abdelgalilapp.EnumClasses;

/**
 * To differentiate type of source that will be shared
 */
public enum ShareType {text,image}
