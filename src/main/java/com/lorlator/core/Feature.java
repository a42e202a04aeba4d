/*
 * Feature describes one immutable feature entry: either a labelled feature with a numeric code, a
 * level and three disable flags, or a group header that carries only a header key and a level. The
 * constructors chain into two full constructors, one taking explicit flags and one deriving them
 * from an access level. fieldName() builds a name from a shared static prefix and the code.
 * disabled() compares the entry's level with a client's level.
 */
package com.lorlator.core;

public final class Feature
{
	private final String groupHeaderKey;
	private final String labelKey;
	private final int code;
	private final FeatureLevel featureLevel;
	private final boolean disableNoAccess;
	private final boolean disableReadOnly;
	public final boolean requiredForSystemAdministrators;
	private final boolean disableUnrestricted;

	private static String fieldNamePrefix;

	/* Decodes the prefix used by fieldName() with the repeating XOR key */
	static
	{
		// XORs each character with a key chosen by its index mod 5, so the key repeats every five
		// characters, then interns the result as the shared prefix.
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 66;
					break;
				case 1:
					key = 67;
					break;
				case 2:
					key = 16;
					break;
				case 3:
					key = 58;
					break;
				default:
					key = 4;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		fieldNamePrefix = new String(chars).intern();
	}

	/**
	 * Sets every flag as given; groupHeaderKey stays null, which marks a labelled feature rather
	 * than a header.
	 */
	Feature(
		String label
	   ,int aCode
	   ,FeatureLevel aFeatureLevel
	   ,boolean requiredForSystemAdministrators
	   ,boolean disableIfNoAccess
	   ,boolean disableIfReadonly
	   ,boolean disableIfNotUnrestricted)
	{
		labelKey = label;
		code = aCode;
		featureLevel = aFeatureLevel;
		this.groupHeaderKey = null;
		this.requiredForSystemAdministrators = requiredForSystemAdministrators;
		this.disableNoAccess = disableIfNoAccess;
		this.disableReadOnly = disableIfReadonly;
		this.disableUnrestricted = disableIfNotUnrestricted;
	}
	/**
	 * Delegates with requiredForSystemAdministrators set to false.
	 */
	Feature(
		String label
	   ,int aCode
	   ,FeatureLevel aFeatureLevel
	   ,AccessLevel levelOfAccess)
	{
		this(label,aCode,aFeatureLevel,false,levelOfAccess);
	}
	/**
	 * Exactly one flag ends up true: NO_ACCESS sets only disableNoAccess, READ_ONLY sets only
	 * disableReadOnly, and any other value, null included, sets only disableUnrestricted.
	 */
	Feature(
		String label
	   ,int aCode
	   ,FeatureLevel aFeatureLevel
		,boolean requiredForSystemAdministrators
	   ,AccessLevel levelOfAccess)
	{
		labelKey = label;
		code = aCode;
		featureLevel = aFeatureLevel;
		this.groupHeaderKey = null;
		this.requiredForSystemAdministrators = requiredForSystemAdministrators;
		this.disableNoAccess = (levelOfAccess == AccessLevel.NO_ACCESS);
		this.disableReadOnly = (levelOfAccess == AccessLevel.READ_ONLY);
		this.disableUnrestricted = !(
			(levelOfAccess == AccessLevel.NO_ACCESS)
		   || (levelOfAccess == AccessLevel.READ_ONLY));
	}

	/**
	 * All three disable flags default to false.
	 */
	Feature(
		String label
	   ,int aCode
	   ,FeatureLevel aFeatureLevel
		,boolean requiredForSystemAdministrators)
	{
		this(label
			,aCode
			,aFeatureLevel
			,requiredForSystemAdministrators
			,false
			,false
			,false);
	}

	Feature(
		String label
	   ,int aCode
	   ,FeatureLevel aFeatureLevel)
	{
		this(label,aCode,aFeatureLevel,false);
	}
	/**
	 * Header form: the label is null, the code is 0 and all flags are false, so fieldName() on a
	 * header yields the prefix followed by "0".
	 */
	Feature(
		String groupHeader
	   ,FeatureLevel aFeatureLevel)
	{
		this.groupHeaderKey = groupHeader;
		this.featureLevel = aFeatureLevel;
		this.labelKey =
			null;
		this.code =
			0;
		this.requiredForSystemAdministrators = false;
		this.disableNoAccess = false;
		this.disableReadOnly = false;
		this.disableUnrestricted = false;
	}

	/**
	 * The level defaults to BRONZE.
	 */
	Feature(
		String groupHeader)
	{
		this(
			 groupHeader
			,FeatureLevel.BRONZE);
	}


	public final String getGroupHeaderKey()
	{
			return this.groupHeaderKey;
	}

	public final String getLabelKey()
	{
			return this.labelKey;
	}


		public final int getCode()
		{
			return this.code;
		}

		public final boolean getDisableNoAccess()
		{
			return this.disableNoAccess;
		}

		public final boolean getDisableReadOnly()
		{
			return this.disableReadOnly;
		}

		public final boolean getDisableUnrestricted()
		{
			return this.disableUnrestricted;
		}

		public final FeatureLevel getFeatureLevel()
		{
			return this.featureLevel;
		}

		/**
		 * The code is appended in decimal, so code 42 gives the prefix followed by "42".
		 */
		public final String fieldName()
		{
			return
				fieldNamePrefix
				+ Integer.toString(getCode());
		}

		/**
		 * Returns true only when this feature's level orders after the client's under compareTo;
		 * equal levels give false. A null featureLevel throws NullPointerException.
		 */
		public final boolean disabled(FeatureLevel featureLevelOfClient)
		{
			return featureLevel.compareTo(featureLevelOfClient)
				> 0;
		}

}
