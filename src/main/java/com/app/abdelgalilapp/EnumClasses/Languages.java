package com.app.abdelgalilapp.EnumClasses;

/**
 * Supported languages
 */
public enum  Languages {ar,en,Tr,Auto}
