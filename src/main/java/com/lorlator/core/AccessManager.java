package com.lorlator.core;

import com.lorlator.util.Languages;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AccessManager {
	// Role list to which the access privileges are associated with.

	private final List<AccessControl> roleList = new ArrayList<>();
	private static final String errorMessage = "";

	/**
	 * Constructor.
	 * 
	 * @param roles       - roles derived from the database, role id to role name.
	 * @param connection  - the database connection.
	 * @param level       - the feature level.
	 * @param nLang       - the number of licensed languages.
	 * @param featureSet  - the feature set.
	 */

	public AccessManager(MapCache<String> roles, Connection connection, FeatureLevel level, int nLang, FeatureSet featureSet)
			{

		try {
			for (Map.Entry<String, String> role : roles.map().entrySet()) {
					roleList.add(createControl(connection, level, featureSet, role.getKey(), role.getValue()));
			}
		} catch (SQLException e) {
			throw new RuntimeException(errorMessage, e);
		}

		// The gold level does not have a maximum number of languages.

		if (level != FeatureLevel.GOLD)
			Languages.setMaxNLanguages(nLang);
	}

		
	/**
	 * This is a private helper method used to create control raw element
	 * 
	 * @param connection
	 * @param level
	 * @param featureSet
	 * @param roleId
	 * @param roleName
	 * @return
	 * @throws SQLException
	 */

       private final static AccessControl createControl(Connection connection, FeatureLevel level, FeatureSet featureSet, String roleId, String roleName )
       throws SQLException{
     	   AccessControl ac = new AccessControl( roleId, level, roleName);
     	   ac.loadAccess(connection, featureSet );
     	   return ac; 
       }
       
       /**
   	 * Get AccessControl.
   	 * 
   	 * @return AccessControl, or null if no such role exists.
   	 */
   	public final AccessControl getAccessControl(String roleId) {
	
    for ( AccessControl rl : getRoleList() ) {
    		if (rl.roleId.equals(roleId))
   		 return rl;
    }
    return null;
}

	
	List<AccessControl> getRoleList() {
		return roleList;
	}

	/**
	 * Get role name for a role id.
	 * 
	 * @param roleId
	 *            the role id.
	 * 
	 * @return the role name. Or null if no such role exist.
	 */
	public final String getRoleName(String roleId) {
		
		for ( AccessControl ctl : roleList) {
			   if (ctl.roleId.equals(roleId))
		           	return ctl.getRoleName();
		} 
		return null;
	}
	/**
	 * Return true if "user with role X " can change data for a
	 * "user with role Y" into role Z.
	 */
	public final boolean isChangeAllowed(String roleX, String roleY, String roleZ) {
		
        if (roleX.equals("") ) return true; // Initialization
        
		if (roleY.equals(roleZ)) return true;
		
		if (roleX.equals(roleZ)) return true;
		
		AccessControl userX = getAccessControl(roleX);
		
		AccessControl userY = getAccessControl(roleY);
		
		AccessControl userZ = getAccessControl(roleZ);
		
		return ( userX.getPrivilege() > userZ.getPrivilege() && 
				 (roleX.equals(roleY) ||  userX.getPrivilege() > userY.getPrivilege()) );
		
	}
	
	/**
	 * Renames the roles with the given role id when the condition is empty.
	 */
	public final void roleUpdate(String condition, String roleId, String roleName, FeatureLevel featureLevel) {
		
		if ( condition.equals("") ) {		// UPDATE
			     for (AccessControl role : roleList ) { 
			    	 if ( roleId.equals(role.roleId) ) 
			    		 role.setRoleName(roleName);
			     }
			     return;
		} 
		
		if ( condition.equals("") ) {		// INSERT
			for ( AccessControl ctl: getRoleList() ) {
				if ( roleId.equals(ctl.roleId) ) return;   				// already in the current list 
			}

			roleList.add( new AccessControl(roleId, featureLevel, roleName) ); // if not found insert at bottom. 	
		}
	}	
}
