package com.app.abdelgalilapp.EnumClasses;

/**
 * Used as flag and reference to decide Font type and has all possible font objects that may need ability to change style in the program
 */
public enum  object_Style {Aya,AyaNumbers, Sura_1,Sura_2,Sura_3,Sura_4,Main_Function_Buttons,Default,mcs_quran,mAref_Ruqaa,mNotoKufi,mNotoNaskh,mScheherazade ,mNotoNastaliqUrdu,Coming_Soon,Courgette,Delius_Swash_Caps,Fira_Sans,Kavivanar,Kite_One}
