/*
 * EntityLevel subtype whose copy constructor hands the source to the superclass.
 */
package telnerex.web.core.msg;

public class ClientEntity extends EntityLevel
{
    public ClientEntity() {}

    public ClientEntity(ClientEntity t)
    {
        super(t);
    }
    }
