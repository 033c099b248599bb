/*
 * Chat contact whose identity is its username: equals and hashCode use only the username, so
 * contacts with the same username match in sets and maps.
 */
package net.solreren.wecare.easemod.domain;

import com.easemob.chat.EMContact;

public class User extends EMContact {

	@Override
    public boolean equals(Object o){
        if(o == null || !(o instanceof User))
            return false;
         
        return getUsername().equals(((User)o).getUsername());
    }
     
    @Override
    public int hashCode(){
        int result = 17;         
        return getUsername().hashCode()*result;
    }
     
    @Override
    public String toString(){
        return nick == null ? username : nick;
    }
}
